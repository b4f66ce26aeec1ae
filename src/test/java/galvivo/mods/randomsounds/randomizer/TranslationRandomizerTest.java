/*
 * An escaped %% is not an argument: "%s has %d%%" counts two and "100%% done" counts none.
 */
package galvivo.mods.randomsounds.randomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TranslationRandomizerTest {
	@Test
	void formatArgCountSkipsEscapedPercent() {
		assertEquals(2, TranslationRandomizer.formatArgCount("%s has %d%%"));
		assertEquals(0, TranslationRandomizer.formatArgCount("100%% done"));
	}
}
