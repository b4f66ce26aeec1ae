package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's StringWidget (not the real game class): a line of text, as wide as the
 * text.
 */
public class StringWidget extends AbstractWidget {
	public StringWidget(Component message, Font font) {
		super(font.width(message.getString()), font.lineHeight, message);
	}
}
