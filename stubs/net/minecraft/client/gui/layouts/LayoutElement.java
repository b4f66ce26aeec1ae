package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Stand-in for Minecraft's LayoutElement (not the real game class): something with a place and a
 * size that a layout arranges.
 */
public interface LayoutElement {
	int getX();

	int getY();

	void setX(int x);

	void setY(int y);

	int getWidth();

	int getHeight();

	void visitWidgets(Consumer<AbstractWidget> visitor);

	default void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}
}
