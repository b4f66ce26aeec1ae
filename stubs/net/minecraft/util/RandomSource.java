package net.minecraft.util;

import java.util.Random;

import net.minecraft.world.level.levelgen.PositionalRandomFactory;

/**
 * Stand-in for Minecraft's RandomSource (not the real game class): a seeded java.util.Random, so the
 * same seed gives the same sequence in every run.
 */
public final class RandomSource {
	private final Random random;

	private RandomSource(long seed) {
		random = new Random(seed);
	}

	public static RandomSource create(long seed) {
		return new RandomSource(seed);
	}

	public int nextInt(int bound) {
		return random.nextInt(bound);
	}

	/**
	 * Draws one seed from this source; each salt then gets its own source from that seed and the
	 * salt's text.
	 */
	public PositionalRandomFactory forkPositional() {
		long seed = random.nextLong();
		return salt -> create(seed ^ salt.toString().hashCode());
	}
}
