package net.minecraft.world.level.levelgen;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * Stand-in for Minecraft's PositionalRandomFactory (not the real game class).
 */
public interface PositionalRandomFactory {
	RandomSource fromHashOf(Identifier salt);
}
