/*
 * Shuffles translated strings among keys. reload reads the client language storage through the
 * accessor, groups entries by a scope part and their count of format placeholders, shuffles each
 * group with a seeded Fisher–Yates pass, and publishes the result as one immutable map.
 * getShuffled answers lookups from that map and falls back to the original text. Keys starting
 * with galvivo_randomizer. are excluded on both sides.
 */
package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.mixin.ClientLanguageAccessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public final class TranslationRandomizer {
	/**
	 * Replaced whole, never mutated, so a reader always sees one complete map; empty means no
	 * shuffle is in effect.
	 */
	private static volatile Map<String, String> shuffledTranslations = Map.of();

	private TranslationRandomizer() {
	}

	public static void clear() {
		shuffledTranslations = Map.of();
	}

	public static void reload() {
		ShuffleScope scope = SeedManager.getShuffleScope(SeedManager.RandomizerType.TRANSLATIONS);
		if (scope == ShuffleScope.OFF) {
			clear();
			return;
		}

		if (!(Language.getInstance() instanceof ClientLanguage clientLanguage)) {
			clear();
			return;
		}

		Map<String, String> storage = ((ClientLanguageAccessor) clientLanguage).getStorage();
		// With fewer than two entries nothing can be swapped.
		if (storage == null || storage.size() < 2) {
			clear();
			return;
		}

		Map<String, List<Map.Entry<String, String>>> groups = new LinkedHashMap<>();
		// Sorting by key fixes both group order and order within a group, so one seed yields the
		// same assignment whatever order storage iterates in.
		storage.entrySet().stream()
			.filter(entry -> !entry.getKey().startsWith("galvivo_randomizer."))
			.sorted(Map.Entry.comparingByKey())
			.forEach(entry -> groups
				.computeIfAbsent(groupKey(entry.getKey(), scope, entry.getValue()), ignored -> new ArrayList<>())
				.add(entry));

		// Values only move between keys that share a placeholder count, so a string formatted with
		// two arguments receives another two-placeholder string.
		Map<String, String> result = new LinkedHashMap<>();
		for (Map.Entry<String, List<Map.Entry<String, String>>> group : groups.entrySet()) {
			shuffleGroup(group.getKey(), group.getValue(), result);
		}
		// Map.copyOf yields an immutable map for readers.
		shuffledTranslations = Map.copyOf(result);
	}

	public static String getShuffled(String key, String original) {
		if (key.startsWith("galvivo_randomizer.")) return original;
		Map<String, String> translations = shuffledTranslations;
		// An empty map while translations are enabled, as right after init, triggers a lazy
		// rebuild here.
		if (translations.isEmpty() && SeedManager.shouldRandomize(SeedManager.RandomizerType.TRANSLATIONS)) {
			reload();
			translations = shuffledTranslations;
		}
		return translations.getOrDefault(key, original);
	}

	private static void shuffleGroup(String groupKey, List<Map.Entry<String, String>> entries, Map<String, String> result) {
		ArrayList<String> values = new ArrayList<>(entries.stream().map(Map.Entry::getValue).toList());
		// A group of one keeps its own value.
		if (values.size() >= 2) {
			// Salting with the group key gives each group its own draw sequence for the
			// Fisher–Yates pass below. Characters an identifier path can't hold become '_'.
			RandomSource random = SeedManager.getForked(Identifier.fromNamespaceAndPath("galvivo_randomizer", "translation_" + groupKey.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9/._-]", "_")), SeedManager.RandomizerType.TRANSLATIONS);
			for (int i = values.size() - 1; i > 0; i--) {
				// j lies in 0..i; with three values, i=2 draws from 0..2 and i=1 from 0..1, giving
				// each permutation equal odds.
				int j = random.nextInt(i + 1);
				String value = values.get(i);
				values.set(i, values.get(j));
				values.set(j, value);
			}
		}

		// values stays index-aligned with entries, so entry i receives the shuffled value at
		// position i.
		for (int i = 0; i < entries.size(); i++) {
			result.put(entries.get(i).getKey(), values.get(i));
		}
	}

	private static String groupKey(String key, ShuffleScope scope, String value) {
		String scopePart;
		// The scope part is the second dot segment when there is one: block.minecraft.stone gives
		// minecraft, menu.title gives menu, and a dotless key stays whole.
		if (scope == ShuffleScope.PER_NAMESPACE) {
			int categoryEnd = key.indexOf('.');
			int namespaceEnd = categoryEnd < 0 ? -1 : key.indexOf('.', categoryEnd + 1);
			scopePart = namespaceEnd >= 0
				? key.substring(categoryEnd + 1, namespaceEnd)
				: (categoryEnd >= 0 ? key.substring(0, categoryEnd) : key);
		} else {
			scopePart = "global";
		}
		return scopePart + "_" + formatArgCount(value);
	}

	/**
	 * Counts each % that does not start a %% pair; "%s of %s (100%%)" gives 2, since the escaped
	 * pair is skipped.
	 */
	static int formatArgCount(String value) {
		int count = 0;
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) != '%') continue;
			if (i + 1 < value.length() && value.charAt(i + 1) == '%') {
				i++;
				continue;
			}
			count++;
		}
		return count;
	}
}
