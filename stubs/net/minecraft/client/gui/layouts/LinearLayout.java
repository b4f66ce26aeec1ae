package net.minecraft.client.gui.layouts;

/**
 * Stand-in for Minecraft's LinearLayout (not the real game class): a grid of one column or one row.
 */
public class LinearLayout extends GridLayout {
	private final boolean vertical;

	private LinearLayout(boolean vertical) {
		this.vertical = vertical;
	}

	public static LinearLayout vertical() {
		return new LinearLayout(true);
	}

	public static LinearLayout horizontal() {
		return new LinearLayout(false);
	}

	public LinearLayout spacing(int spacing) {
		columnSpacing(spacing);
		rowSpacing(spacing);
		return this;
	}

	public <T extends LayoutElement> T addChild(T child) {
		int next = children.size();
		return addChild(child, vertical ? next : 0, vertical ? 0 : next, 1);
	}
}
