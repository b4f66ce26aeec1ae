package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's Tooltip (not the real game class); tooltips are never shown here.
 */
public final class Tooltip {
	private Tooltip() {
	}

	public static Tooltip create(Component message) {
		return new Tooltip();
	}
}
