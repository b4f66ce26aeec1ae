package net.minecraft.locale;

/**
 * Stand-in for Minecraft's Language (not the real game class): the language in use. Before the
 * first resource load it has no texts and gives every fallback.
 */
public abstract class Language {
	private static volatile Language instance = new Language() {
		@Override
		public String getOrDefault(String key, String fallback) {
			return fallback;
		}
	};

	public static Language getInstance() {
		return instance;
	}

	public static void inject(Language language) {
		instance = language;
	}

	public abstract String getOrDefault(String key, String fallback);
}
