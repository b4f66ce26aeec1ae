package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;

/**
 * Stand-in for Minecraft's ScrollableLayout (not the real game class): shows its content up to a
 * height; nothing is drawn or scrolled here.
 */
public class ScrollableLayout extends Layout {
	private final Layout content;
	private int maxHeight;

	public ScrollableLayout(Minecraft minecraft, Layout content, int maxHeight) {
		this.content = content;
		this.maxHeight = maxHeight;
		children.add(content);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	@Override
	public void arrangeElements() {
		content.arrangeElements();
		content.setPosition(getX(), getY());
		width = content.getWidth();
		height = Math.min(content.getHeight(), maxHeight);
	}
}
