package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's ResourceManager (not the real game class): the resource pack folders
 * under one folder, each holding assets/NAMESPACE/...
 */
public class ResourceManager {
	private final Path packsFolder;

	public ResourceManager(Path packsFolder) {
		this.packsFolder = packsFolder;
	}

	/**
	 * Every pack's assets/NAMESPACE/PATH file, in the order of the pack and namespace names.
	 */
	public List<Path> getResourceStack(String path) {
		if (!Files.isDirectory(packsFolder)) return List.of();
		Path wanted = Path.of(path);
		try (Stream<Path> files = Files.find(packsFolder, wanted.getNameCount() + 3, (file, attributes) -> {
			Path relative = packsFolder.relativize(file);
			return relative.getNameCount() == wanted.getNameCount() + 3 && relative.getName(1).toString().equals("assets")
				&& relative.subpath(3, relative.getNameCount()).equals(wanted);
		})) {
			return files.sorted().toList();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
