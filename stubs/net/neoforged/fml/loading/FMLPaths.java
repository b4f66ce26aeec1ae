package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in for NeoForge's FMLPaths (not the real loader): the game folder and its config folder.
 */
public enum FMLPaths {
	GAMEDIR(""),
	CONFIGDIR("config");

	private static Path gameDirectory = Path.of("").toAbsolutePath();
	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public static void loadAbsolutePaths(Path rootPath) {
		gameDirectory = rootPath.toAbsolutePath();
	}

	public Path get() {
		return gameDirectory.resolve(relative);
	}
}
