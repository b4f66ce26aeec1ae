package net.minecraft.world.level.levelgen;

import java.security.SecureRandom;

/**
 * Stand-in for Minecraft's RandomSupport (not the real game class).
 */
public final class RandomSupport {
	private static final SecureRandom SEEDS = new SecureRandom();

	private RandomSupport() {
	}

	public static long generateUniqueSeed() {
		return SEEDS.nextLong();
	}
}
