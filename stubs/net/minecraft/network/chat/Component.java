package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * Stand-in for Minecraft's Component (not the real game class): a text, read when it is shown.
 */
public interface Component {
	String getString();

	static MutableComponent literal(String text) {
		return new MutableComponent(() -> text);
	}

	/**
	 * Looks the key up in the language in use each time the text is read.
	 */
	static MutableComponent translatableWithFallback(String key, String fallback) {
		return new MutableComponent(() -> Language.getInstance().getOrDefault(key, fallback));
	}
}
