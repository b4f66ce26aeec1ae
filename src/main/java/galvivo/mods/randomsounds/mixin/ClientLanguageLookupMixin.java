package galvivo.mods.randomsounds.mixin;

import galvivo.mods.randomsounds.randomizer.TranslationRandomizer;

import net.minecraft.client.resources.language.ClientLanguage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLanguage.class)
public class ClientLanguageLookupMixin {
	/**
	 * Hands every looked-up text to the shuffle, which gives it back unchanged while Text Shuffling
	 * is off.
	 */
	@Inject(method = "getOrDefault", at = @At("RETURN"), cancellable = true)
	private void shuffleText(String key, String fallback, CallbackInfoReturnable<String> cir) {
		cir.setReturnValue(TranslationRandomizer.getShuffled(key, cir.getReturnValue()));
	}
}
