package net.minecraft.resources;

/**
 * Stand-in for Minecraft's Identifier (not the real game class): a namespace and a path. Like the
 * game's, it refuses a path with characters other than a-z, 0-9, '/', '.', '_' and '-'.
 */
public record Identifier(String namespace, String path) {
	public Identifier {
		if (!path.matches("[a-z0-9/._-]*")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path: " + path);
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
