package galvivo.mods.randomsounds;

import galvivo.mods.randomsounds.config.ConfigScreen;
import galvivo.mods.randomsounds.config.ConfigStore;
import galvivo.mods.randomsounds.randomizer.SeedManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * The mod's start: loads the stored config into SeedManager and gives the mods list its config
 * screen.
 */
@Mod(value = "galvivo_randomizer", dist = Dist.CLIENT)
public class RandomizerMod {
	public RandomizerMod(ModContainer container) {
		SeedManager.init(ConfigStore.load());
		container.registerExtensionPoint(IConfigScreenFactory.class, (mod, parent) -> new ConfigScreen(parent));
	}
}
