package net.minecraft.client.gui.layouts;

/**
 * Stand-in for Minecraft's LayoutSettings (not the real game class): whether children are centred
 * across their cell.
 */
public class LayoutSettings {
	boolean centred;

	public LayoutSettings alignHorizontallyCenter() {
		centred = true;
		return this;
	}
}
