package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.loading.StandInClient.ModInfo;

/**
 * Stand-in for NeoForge's ModContainer (not the real loader): a loaded mod and the extension points
 * it registered.
 */
public class ModContainer {
	private final ModInfo modInfo;
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(ModInfo modInfo) {
		this.modInfo = modInfo;
	}

	public ModInfo getModInfo() {
		return modInfo;
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensions.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensions.get(point)));
	}
}
