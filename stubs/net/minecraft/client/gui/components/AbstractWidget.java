package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's AbstractWidget (not the real game class): a place, a size and a text;
 * nothing is drawn.
 */
public abstract class AbstractWidget implements LayoutElement {
	private int x;
	private int y;
	private int width;
	private final int height;
	private Component message;

	protected AbstractWidget(int width, int height, Component message) {
		this.width = width;
		this.height = height;
		this.message = message;
	}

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
		this.x = x;
	}

	@Override
	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		visitor.accept(this);
	}

	/**
	 * What the stand-in client prints for this widget: its text, or an edit box's value.
	 */
	public String shownText() {
		return message.getString();
	}
}
