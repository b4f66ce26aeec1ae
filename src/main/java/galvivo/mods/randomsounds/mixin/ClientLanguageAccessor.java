/*
 * Mixin accessor that exposes the private storage map of ClientLanguage, letting the translation
 * shuffler read every loaded key and value.
 */
package galvivo.mods.randomsounds.mixin;

import java.util.Map;

import net.minecraft.client.resources.language.ClientLanguage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientLanguage.class)
public interface ClientLanguageAccessor {
	@Accessor("storage")
	Map<String, String> getStorage();
}
