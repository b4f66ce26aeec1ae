/*
 * Checks that PlatformMethods.getCurrentTarget returns the string neoforge in this build's test
 * run.
 */
package galvivo.mods.randomsounds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import architectury_inject_fesuoy_randomizer_common_a4cb988174fc4a6c9157eed1fba66562_33c95fcbe3f72dcd566466831b89a4e6d0cfcb36d4e07a008257bbd60ecbf607fesuoy_randomizer120262commondevjar.PlatformMethods;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {
	@Test
	void currentTargetIsNeoForge() {
		assertEquals("neoforge", PlatformMethods.getCurrentTarget());
	}
}
