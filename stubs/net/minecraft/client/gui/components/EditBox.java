package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's EditBox (not the real game class): a text value; each change runs the
 * responder.
 */
public class EditBox extends AbstractWidget {
	private String value = "";
	private Consumer<String> responder;

	public EditBox(Font font, int width, int height, Component message) {
		super(width, height, message);
	}

	public void setValue(String value) {
		this.value = value;
		if (responder != null) responder.accept(value);
	}

	public String getValue() {
		return value;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	@Override
	public String shownText() {
		return value;
	}
}
