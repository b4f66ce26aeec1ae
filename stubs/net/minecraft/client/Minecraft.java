package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Stand-in for the Minecraft client (not the real game): a window size, the current screen and the
 * resource packs under GAME_FOLDER/resourcepacks. Nothing is drawn.
 */
public class Minecraft {
	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public Screen screen;
	private final Path gameDirectory;
	private final LanguageManager languageManager = new LanguageManager();
	// An 854x480 window at GUI scale 2.
	private int width = 427;
	private int height = 240;

	public Minecraft(Path gameDirectory) {
		this.gameDirectory = gameDirectory;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, width, height);
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		if (screen != null) screen.resize(width, height);
	}

	public void reloadResourcePacks() {
		languageManager.onResourceManagerReload(new ResourceManager(gameDirectory.resolve("resourcepacks")));
	}
}
