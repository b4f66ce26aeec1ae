/*
 * SeedManager is used only through static calls, so each test sets it up with init and calls init
 * again after each change to the config.
 */
package galvivo.mods.randomsounds.randomizer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galvivo.mods.randomsounds.config.AtlasScope;
import galvivo.mods.randomsounds.config.ModConfig;
import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.randomizer.SeedManager.RandomizerType;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

class SeedManagerTest {
	@Test
	void zeroSeedDrawsAFreshSeedOnlyWhileTheDomainIsOn() {
		ModConfig config = new ModConfig();
		config.soundScope = ShuffleScope.GLOBAL;
		config.atlasScope = AtlasScope.ITEMS;
		config.translationSeed = 9;
		SeedManager.init(config);
		// With seed 0, sounds on GLOBAL and atlas on ITEMS give SOUNDS and TEXTURES a drawn
		// nonzero seed. Block models are off and keep 0, while the set translation seed 9 is
		// returned even though translation shuffling is off.
		long firstSound = SeedManager.getSeed(RandomizerType.SOUNDS);
		long firstTexture = SeedManager.getSeed(RandomizerType.TEXTURES);

		assertNotEquals(0, firstSound);
		assertNotEquals(0, firstTexture);
		assertEquals(0, SeedManager.getSeed(RandomizerType.BLOCK_MODELS));
		assertEquals(9, SeedManager.getSeed(RandomizerType.TRANSLATIONS));
		// A second init draws anew, so a zero seed is not fixed across starts.
		SeedManager.init(config);
		assertNotEquals(firstSound, SeedManager.getSeed(RandomizerType.SOUNDS));
	}

	@Test
	void texturesShareTheAtlasSeedAndBlockModelsTheItemModelSeed() {
		ModConfig config = new ModConfig();
		config.textureSeed = 11;
		config.modelSeed = 22;
		SeedManager.init(config);

		// textureSeed feeds both ATLAS and TEXTURES, and modelSeed feeds both model types; the set
		// seeds come back even though every scope is OFF.
		assertEquals(11, SeedManager.getSeed(RandomizerType.ATLAS));
		assertEquals(11, SeedManager.getSeed(RandomizerType.TEXTURES));
		assertEquals(22, SeedManager.getSeed(RandomizerType.BLOCK_MODELS));
		assertEquals(22, SeedManager.getSeed(RandomizerType.ITEM_MODELS));
	}

	@Test
	void atlasScopeNamesItsVanillaAtlasAndAllTakesAnyOther() {
		Identifier blocks = Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
		Identifier modded = Identifier.fromNamespaceAndPath("other", "textures/atlas/gems.png");
		ModConfig config = new ModConfig();
		SeedManager.init(config);
		// With the default OFF, no atlas is in scope.
		assertFalse(SeedManager.isAtlasInScope(blocks));

		config.atlasScope = AtlasScope.BLOCKS;
		SeedManager.init(config);
		assertTrue(SeedManager.shouldRandomize(RandomizerType.ATLAS));
		// BLOCKS takes only the vanilla blocks atlas, not the items atlas or a modded one; ALL
		// takes the modded one too.
		assertTrue(SeedManager.isAtlasInScope(blocks));
		assertFalse(SeedManager.isAtlasInScope(Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/items.png")));
		assertFalse(SeedManager.isAtlasInScope(modded));

		config.atlasScope = AtlasScope.ALL;
		SeedManager.init(config);
		assertTrue(SeedManager.isAtlasInScope(modded));
	}

	@Test
	void sameSeedAndSaltGiveTheSameSequence() {
		ModConfig config = new ModConfig();
		config.soundScope = ShuffleScope.GLOBAL;
		config.soundSeed = 99;
		Identifier salt = Identifier.fromNamespaceAndPath("galvivo_randomizer", "a");
		SeedManager.init(config);
		int[] first = draws(salt);
		int[] otherSalt = draws(Identifier.fromNamespaceAndPath("galvivo_randomizer", "b"));
		SeedManager.init(config);

		// After a re-init with seed 99, salt a must repeat the same eight draws, and salt b must
		// give different ones.
		assertArrayEquals(first, draws(salt));
		assertFalse(Arrays.equals(first, otherSalt));
	}

	private static int[] draws(Identifier salt) {
		// Makes eight draws below 1000 from a SOUNDS fork salted by the given identifier.
		RandomSource random = SeedManager.getForked(salt, RandomizerType.SOUNDS);
		return IntStream.range(0, 8).map(i -> random.nextInt(1000)).toArray();
	}
}
