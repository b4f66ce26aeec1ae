package galvivo.mods.randomsounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galvivo.mods.randomsounds.config.AtlasScope;
import galvivo.mods.randomsounds.config.ConfigStore;
import galvivo.mods.randomsounds.config.ModConfig;
import galvivo.mods.randomsounds.config.ShuffleScope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in client as the README does, in a temporary game folder, and types commands.
 */
class StandInClientTest {
	/**
	 * Matches key = text lines, where the key has no spaces; textsOf relies on only text commands
	 * printing lines of this shape.
	 */
	private static final Pattern TEXT_LINE = Pattern.compile("(?m)^(\\S+) = (.*)$");

	@TempDir
	Path gameDirectory;

	@Test
	void configScreenEditsAppliesCancelsAndReturns() throws Exception {
		// screens.get(0) is the start-up output and screens.get(n) is what followed the n-th
		// command.
		List<String> screens = run("click 1", "click 2", "click 2", "click 2", "click 2", "click 2", "click 4",
				"type 3 42", "type 3 ", "type 3 x1", "resize 300 200", "click 19",
				"click 16", "click 21", "click 1", "type 3 7", "esc", "click 1", "click 6", "click 20");
		assertTrue(screens.get(0).contains("1 Button \"Config\""));
		assertTrue(screens.get(1).contains("2 Button \"Sound Shuffling: Off\""));
		// The checks expect Per Mod after three clicks on 2, Off after four and Global after five,
		// so the sound scope cycles through four settings.
		assertTrue(screens.get(4).contains("2 Button \"Sound Shuffling: Per Mod\""));
		assertTrue(screens.get(5).contains("2 Button \"Sound Shuffling: Off\""));
		assertTrue(screens.get(6).contains("2 Button \"Sound Shuffling: Global\""));
		assertTrue(screens.get(7).matches("(?s).*3 EditBox \"-?[1-9][0-9]*\".*"));
		assertTrue(screens.get(10).contains("3 EditBox \"x1\""));
		assertTrue(screens.get(11).contains("19 Button \"Apply & Reload\" width 268"));
		assertTrue(screens.get(14).startsWith("== Mods =="));
		assertTrue(screens.get(17).startsWith("== Mods =="));
		assertTrue(screens.get(20).startsWith("== Mods =="));

		// The client wrote the file from another process, so FMLPaths must point at the same
		// folder here before ConfigStore.load can find it.
		FMLPaths.loadAbsolutePaths(gameDirectory);
		ModConfig saved = ConfigStore.load();
		// The test expects 42 although the box later held an empty text and then x1 before Apply,
		// and it expects the 7 typed before Esc not to be stored.
		assertEquals(42, saved.soundSeed);
		assertEquals(ShuffleScope.GLOBAL, saved.soundScope);
		assertEquals(ShuffleScope.OFF, saved.translationScope);
		assertEquals(AtlasScope.BLOCKS, saved.atlasScope);

		List<String> again = run("click 1");
		assertTrue(again.get(1).contains("3 EditBox \"42\""));
		assertTrue(again.get(1).contains("6 Button \"Atlas Sprite Shuffling: Blocks\""));
	}

	@Test
	void textShufflingStaysWithinPlaceholderCountsAndNamespaces() throws Exception {
		Map<String, String> minecraft = Map.of("block.minecraft.stone", "Stone", "block.minecraft.dirt", "Dirt",
				"item.minecraft.apple", "Apple", "chat.minecraft.joined", "%s joined", "chat.minecraft.left", "%s left",
				"galvivo_randomizer.config.done", "Finish");
		Map<String, String> other = Map.of("block.other.ruby", "Ruby", "item.other.wand", "Wand",
				"chat.other.hello", "Hello %s", "chat.other.bye", "Bye %s", "block.odd&mod.gem", "Gem", "item.odd&mod.ring", "Ring");
		writeLanguage("minecraft", minecraft);
		writeLanguage("other", other);
		Map<String, String> all = new LinkedHashMap<>(minecraft);
		all.putAll(other);
		List<String> texts = new ArrayList<>();
		all.keySet().forEach(key -> texts.add("text " + key));

		// The three rounds are shuffling off; then after clicking 16, typing seed 7 into box 17
		// and pressing Apply; then after clicking 16 again and 20.
		List<String> commands = new ArrayList<>(texts);
		commands.addAll(List.of("click 1", "click 16", "type 17 7", "click 19"));
		commands.addAll(texts);
		commands.addAll(List.of("click 16", "click 20"));
		commands.addAll(texts);
		List<Map<String, String>> runs = textsOf(run(commands.toArray(String[]::new)), all.size());
		Map<String, String> global = runs.get(1), perMod = runs.get(2);

		assertEquals(all, runs.get(0));
		assertNotEquals(all, global);
		assertEquals("Finish", global.get("galvivo_randomizer.config.done"));
		all.forEach((key, text) -> {
			assertEquals(text.contains("%s"), global.get(key).contains("%s"));
			// In the third round each key's text must come from the file that held its own text;
			// no value repeats across the maps, so containsValue picks that file.
			assertTrue((minecraft.containsValue(text) ? minecraft : other).containsValue(perMod.get(key)), key);
		});
		// A fresh client that has only the saved config must give the third round again.
		assertEquals(perMod, textsOf(run(texts.toArray(String[]::new)), all.size()).get(0));
	}

	private void writeLanguage(String namespace, Map<String, String> texts) throws IOException {
		Path file = gameDirectory.resolve("resourcepacks/pack/assets/" + namespace + "/lang/en_us.json");
		Files.createDirectories(file.getParent());
		Files.writeString(file, new com.google.gson.Gson().toJson(texts));
	}

	private static List<Map<String, String>> textsOf(List<String> screens, int perRun) {
		List<Map<String, String>> runs = new ArrayList<>();
		Matcher line = TEXT_LINE.matcher(String.join("", screens));
		// With perRun 12, matches 0 to 11 form the first round and matches 12 to 23 the second.
		for (int i = 0; line.find(); i++) {
			if (i % perRun == 0) runs.add(new LinkedHashMap<>());
			runs.get(runs.size() - 1).put(line.group(1), line.group(2));
		}
		return runs;
	}

	/**
	 * The client's output cut into what it printed at the start and after each command.
	 */
	private List<String> run(String... commands) throws Exception {
		Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.StandInClient", gameDirectory.toString())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Closing the stream gives the client end of input after the last command; reading all
		// output before waitFor keeps a full pipe from stalling the child.
		client.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
		client.getOutputStream().close();
		String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, client.waitFor(), output);
		// The lookahead cuts before each line that starts with == and keeps that line with its
		// screen; blank pieces are dropped.
		List<String> screens = new ArrayList<>(List.of(output.split("(?m)^(?=== )")));
		screens.removeIf(String::isBlank);
		return screens;
	}
}
