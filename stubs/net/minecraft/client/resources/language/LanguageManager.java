package net.minecraft.client.resources.language;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Stand-in for Minecraft's LanguageManager (not the real game class): loads en_us from every
 * resource pack and puts it in use.
 */
public class LanguageManager {
	private static final Gson GSON = new Gson();

	@SuppressWarnings("unchecked")
	public void onResourceManagerReload(ResourceManager resourceManager) {
		Map<String, String> storage = new HashMap<>();
		for (Path file : resourceManager.getResourceStack("lang/en_us.json")) {
			try (Reader reader = Files.newBufferedReader(file)) {
				storage.putAll(GSON.fromJson(reader, Map.class));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		Language.inject(new ClientLanguage(storage));
	}
}
