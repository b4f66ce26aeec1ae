package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Stand-in for Minecraft's layouts (not the real game classes): an element that places its children.
 * Moving it moves its children with it.
 */
public abstract class Layout implements LayoutElement {
	protected final List<LayoutElement> children = new ArrayList<>();
	protected int width;
	protected int height;
	private int x;
	private int y;

	public abstract void arrangeElements();

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public void setX(int x) {
		children.forEach(child -> child.setX(child.getX() + x - this.x));
		this.x = x;
	}

	@Override
	public void setY(int y) {
		children.forEach(child -> child.setY(child.getY() + y - this.y));
		this.y = y;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		children.forEach(child -> child.visitWidgets(visitor));
	}

	protected static void arrange(LayoutElement element) {
		if (element instanceof Layout layout) layout.arrangeElements();
	}
}
