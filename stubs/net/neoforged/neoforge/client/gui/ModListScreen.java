package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

/**
 * Stand-in for NeoForge's mods list (not the real loader): each mod's name, and a Config button for
 * a mod that registered an IConfigScreenFactory.
 */
public class ModListScreen extends Screen {
	private final List<ModContainer> mods;

	/**
	 * Mods are passed in here; NeoForge's real screen takes a parent screen and reads the loaded
	 * mods itself.
	 */
	public ModListScreen(List<ModContainer> mods) {
		super(Component.literal("Mods"));
		this.mods = mods;
	}

	@Override
	protected void init() {
		GridLayout list = new GridLayout().columnSpacing(10).rowSpacing(4);
		GridLayout.RowHelper rows = list.createRowHelper(2);
		for (ModContainer mod : mods) {
			rows.addChild(new StringWidget(Component.literal(mod.getModInfo().displayName()), font));
			mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> rows.addChild(
					Button.builder(Component.literal("Config"), b -> minecraft.setScreen(factory.createScreen(mod, this))).size(60, 20).build()));
		}
		list.arrangeElements();
		list.setPosition((width - list.getWidth()) / 2, 40);
		list.visitWidgets(this::addRenderableWidget);
	}
}
