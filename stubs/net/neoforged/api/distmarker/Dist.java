package net.neoforged.api.distmarker;

/**
 * Stand-in for NeoForge's Dist (not the real loader). The stand-in client is always CLIENT.
 */
public enum Dist {
	CLIENT, DEDICATED_SERVER
}
