package net.minecraft.client.resources.language;

import java.util.Map;

import net.minecraft.locale.Language;

/**
 * Stand-in for Minecraft's ClientLanguage (not the real game class): the texts of the loaded
 * language files.
 */
public class ClientLanguage extends Language {
	private final Map<String, String> storage;

	public ClientLanguage(Map<String, String> storage) {
		this.storage = storage;
	}

	@Override
	public String getOrDefault(String key, String fallback) {
		return storage.getOrDefault(key, fallback);
	}
}
