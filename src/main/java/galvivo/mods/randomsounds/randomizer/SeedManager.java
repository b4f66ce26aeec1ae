/*
 * Holds the active config and derives one seed per randomization domain, then hands out seeded
 * random sources salted by an identifier. init must run first: until then every domain reports
 * off. Textures and the atlas share one seed, as do block and item models, so each pair also
 * shares one cached PositionalRandomFactory. getForked turns a domain seed plus an identifier salt
 * into a RandomSource, so the same seed and salt always reproduce the same draws.
 */
package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.AtlasScope;
import galvivo.mods.randomsounds.config.ModConfig;
import galvivo.mods.randomsounds.config.ShuffleScope;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomSupport;

public class SeedManager {
	/**
	 * Null until init runs; while null, shouldRandomize returns false and getShuffleScope returns
	 * OFF.
	 */
	private static ModConfig config;
	/**
	 * A config seed of 0 is replaced by a fresh unique seed only when its domain is active; an
	 * inactive domain keeps 0.
	 */
	private static long effectiveSoundSeed;
	private static long effectiveTextureSeed;
	private static long effectiveModelSeed;
	private static long effectiveTranslationSeed;

	// Cached PositionalRandomFactory per domain (invalidated when seed changes)
	private static long cachedSoundSeed;
	private static long cachedTextureSeed;
	private static long cachedModelSeed;
	private static long cachedTranslationSeed;
	/**
	 * Built lazily by getPositional; each cached seed field records the seed its factory was built
	 * from.
	 */
	private static PositionalRandomFactory soundPositional;
	private static PositionalRandomFactory texturePositional;
	private static PositionalRandomFactory modelPositional;
	private static PositionalRandomFactory translationPositional;

	public static void init(ModConfig cfg) {
		config = cfg;
		cfg.normalize();

		// Emptying the shuffled map means getShuffled rebuilds it under the new seed on first
		// lookup, instead of serving a mapping from the previous config.
		TranslationRandomizer.clear();

		boolean soundsActive = cfg.soundScope != ShuffleScope.OFF;
		boolean texturesActive = cfg.textureScope != ShuffleScope.OFF;
		boolean blockModelsActive = cfg.blockModelScope != ShuffleScope.OFF;
		boolean itemModelsActive = cfg.itemModelScope != ShuffleScope.OFF;
		boolean translationsActive = cfg.translationScope != ShuffleScope.OFF;

		// Example: soundSeed 0 with sounds active gives a new seed on every init, so the shuffle
		// differs each time; soundSeed 42 keeps it reproducible.
		effectiveSoundSeed = (cfg.soundSeed == 0 && soundsActive)
			? RandomSupport.generateUniqueSeed()
			: cfg.soundSeed;
		// The texture seed counts as in use when either the atlas scope or the texture scope is
		// on, because both domains read it.
		effectiveTextureSeed = (cfg.textureSeed == 0 && (cfg.atlasScope != AtlasScope.OFF || texturesActive))
			? RandomSupport.generateUniqueSeed()
			: cfg.textureSeed;
		effectiveModelSeed = (cfg.modelSeed == 0 && (blockModelsActive || itemModelsActive))
			? RandomSupport.generateUniqueSeed()
			: cfg.modelSeed;
		effectiveTranslationSeed = (cfg.translationSeed == 0 && translationsActive)
			? RandomSupport.generateUniqueSeed()
			: cfg.translationSeed;

		// Nulling the factories forces a rebuild on next use, even when the new seed happens to
		// equal the cached one.
		soundPositional = null;
		texturePositional = null;
		modelPositional = null;
		translationPositional = null;
	}

	public static boolean shouldRandomize(RandomizerType type) {
		if (config == null) return false;
		return switch (type) {
			case SOUNDS -> config.soundScope != ShuffleScope.OFF;
			case TEXTURES -> config.textureScope != ShuffleScope.OFF;
			case ATLAS -> config.atlasScope != AtlasScope.OFF;
			case BLOCK_MODELS -> config.blockModelScope != ShuffleScope.OFF;
			case ITEM_MODELS -> config.itemModelScope != ShuffleScope.OFF;
			case TRANSLATIONS -> config.translationScope != ShuffleScope.OFF;
		};
	}

	public static ShuffleScope getShuffleScope(RandomizerType type) {
		if (config == null) return ShuffleScope.OFF;
		return switch (type) {
			case SOUNDS -> config.soundScope;
			case TEXTURES -> config.textureScope;
			case BLOCK_MODELS -> config.blockModelScope;
			case ITEM_MODELS -> config.itemModelScope;
			case TRANSLATIONS -> config.translationScope;
			// The atlas is governed by AtlasScope through isAtlasInScope, so it has no
			// ShuffleScope of its own.
			case ATLAS -> ShuffleScope.OFF;
		};
	}

	public static boolean isAtlasInScope(Identifier atlasLocation) {
		if (config == null || config.atlasScope == AtlasScope.OFF) return false;
		if (config.atlasScope == AtlasScope.ALL) return true;
		// Only the path is compared; the namespace is ignored, so any namespace with path
		// textures/atlas/blocks.png matches BLOCKS.
		String targetPath = atlasLocation.getPath();
		return switch (config.atlasScope) {
			case BLOCKS -> targetPath.equals("textures/atlas/blocks.png");
			case ITEMS -> targetPath.equals("textures/atlas/items.png");
			case PARTICLES -> targetPath.equals("textures/atlas/particles.png");
			// OFF and ALL were already returned above, so this branch is never reached by them.
			default -> false;
		};
	}

	public static long getSeed(RandomizerType type) {
		return switch (type) {
			case SOUNDS -> effectiveSoundSeed;
			// Paired domains resolve to one seed, so their salted draws come from the same
			// sequence family.
			case TEXTURES, ATLAS -> effectiveTextureSeed;
			case BLOCK_MODELS, ITEM_MODELS -> effectiveModelSeed;
			case TRANSLATIONS -> effectiveTranslationSeed;
		};
	}

	/**
	 * The salt's hash selects the stream, so different identifiers give independent sequences
	 * under one seed.
	 */
	public static RandomSource getForked(Identifier salt, RandomizerType type) {
		return getPositional(type).fromHashOf(salt);
	}

	private static PositionalRandomFactory getPositional(RandomizerType type) {
		long currentSeed = getSeed(type);
		return switch (type) {
			case SOUNDS -> {
				// Rebuild when the factory was never made or was made from a seed other than the
				// current one.
				if (soundPositional == null || cachedSoundSeed != currentSeed) {
					soundPositional = RandomSource.create(currentSeed).forkPositional();
					cachedSoundSeed = currentSeed;
				}
				yield soundPositional;
			}
			case TEXTURES, ATLAS -> {
				if (texturePositional == null || cachedTextureSeed != currentSeed) {
					texturePositional = RandomSource.create(currentSeed).forkPositional();
					cachedTextureSeed = currentSeed;
				}
				yield texturePositional;
			}
			case BLOCK_MODELS, ITEM_MODELS -> {
				if (modelPositional == null || cachedModelSeed != currentSeed) {
					modelPositional = RandomSource.create(currentSeed).forkPositional();
					cachedModelSeed = currentSeed;
				}
				yield modelPositional;
			}
			case TRANSLATIONS -> {
				if (translationPositional == null || cachedTranslationSeed != currentSeed) {
					translationPositional = RandomSource.create(currentSeed).forkPositional();
					cachedTranslationSeed = currentSeed;
				}
				yield translationPositional;
			}
		};
	}

	public enum RandomizerType {SOUNDS, ATLAS, TEXTURES, BLOCK_MODELS, ITEM_MODELS, TRANSLATIONS}
}
