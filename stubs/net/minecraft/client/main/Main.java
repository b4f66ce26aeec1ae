package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.neoforge.client.gui.ModListScreen;

/**
 * Stand-in for the game's start (not the real game), run by StandInClient with the mods' mixins
 * applied: constructs each mod, loads the resources, shows the mods list, then follows the commands
 * typed on standard input, one a line, and prints the screen after each.
 */
public final class Main {
	private Main() {
	}

	/**
	 * Unlike the game's Main, which parses launch options and runs a render loop, this one ignores
	 * args and drives the screens from standard input; a command that throws a RuntimeException,
	 * such as a non-number widget index, prints "failed" and the loop goes on.
	 */
	public static void main(String[] args) throws Exception {
		Minecraft minecraft = new Minecraft(FMLPaths.GAMEDIR.get());
		List<ModContainer> mods = new ArrayList<>();
		for (StandInClient.ModInfo info : StandInClient.MODS) {
			ModContainer container = new ModContainer(info);
			Class.forName(info.modClass(), true, Main.class.getClassLoader()).getConstructor(ModContainer.class).newInstance(container);
			mods.add(container);
		}
		minecraft.reloadResourcePacks();
		minecraft.setScreen(new ModListScreen(mods));
		print(minecraft.screen);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null && !line.equals("quit"); line = input.readLine()) {
			String[] words = line.split(" ", 3);
			try {
				switch (words[0]) {
					case "click" -> ((Button) widget(minecraft, words[1])).onPress();
					case "type" -> ((EditBox) widget(minecraft, words[1])).setValue(words.length > 2 ? words[2] : "");
					case "esc" -> minecraft.screen.onClose();
					case "resize" -> minecraft.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
					case "reload" -> minecraft.reloadResourcePacks();
					case "text" -> System.out.println(words[1] + " = " + Language.getInstance().getOrDefault(words[1], words[1]));
					default -> System.out.println("unknown command: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("failed: " + line + ": " + e);
			}
			print(minecraft.screen);
		}
	}

	private static AbstractWidget widget(Minecraft minecraft, String number) {
		return minecraft.screen.renderables().get(Integer.parseInt(number));
	}

	private static void print(Screen screen) {
		if (screen == null) {
			System.out.println("== no screen ==");
			return;
		}
		System.out.println("== " + screen.getTitle().getString() + " ==");
		List<AbstractWidget> widgets = screen.renderables();
		for (int i = 0; i < widgets.size(); i++) {
			AbstractWidget widget = widgets.get(i);
			System.out.printf("%d %s \"%s\" width %d at %d,%d%n", i, widget.getClass().getSimpleName(), widget.shownText(),
					widget.getWidth(), widget.getX(), widget.getY());
		}
	}
}
