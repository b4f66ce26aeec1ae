package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's GridLayout (not the real game class): rows and columns with the spacing
 * given. A column is as wide as its widest child; a child spanning columns widens the last of them
 * when it needs more room.
 */
public class GridLayout extends Layout {
	private final LayoutSettings defaultSettings = new LayoutSettings();
	private final List<int[]> cells = new ArrayList<>();
	private int columnSpacing;
	private int rowSpacing;

	public GridLayout columnSpacing(int spacing) {
		columnSpacing = spacing;
		return this;
	}

	public GridLayout rowSpacing(int spacing) {
		rowSpacing = spacing;
		return this;
	}

	public LayoutSettings defaultCellSetting() {
		return defaultSettings;
	}

	public <T extends LayoutElement> T addChild(T child, int row, int column, int columns) {
		children.add(child);
		cells.add(new int[] {row, column, columns});
		return child;
	}

	public RowHelper createRowHelper(int columns) {
		return new RowHelper(columns);
	}

	@Override
	public void arrangeElements() {
		children.forEach(Layout::arrange);
		int rows = 0, columns = 0;
		for (int[] cell : cells) {
			rows = Math.max(rows, cell[0] + 1);
			columns = Math.max(columns, cell[1] + cell[2]);
		}
		int[] widths = new int[columns], heights = new int[rows];
		// Single cells first, so a spanning child only adds what the columns lack.
		for (int span = 1; span <= columns; span++) {
			for (int i = 0; i < children.size(); i++) {
				int[] cell = cells.get(i);
				if (cell[2] != span) continue;
				int lacking = children.get(i).getWidth() - spanWidth(widths, cell[1], span);
				if (lacking > 0) widths[cell[1] + span - 1] += lacking;
				heights[cell[0]] = Math.max(heights[cell[0]], children.get(i).getHeight());
			}
		}
		for (int i = 0; i < children.size(); i++) {
			int[] cell = cells.get(i);
			LayoutElement child = children.get(i);
			int cellX = spanWidth(widths, 0, cell[1]) + (cell[1] > 0 ? columnSpacing : 0);
			int cellWidth = spanWidth(widths, cell[1], cell[2]);
			int cellY = 0;
			for (int row = 0; row < cell[0]; row++) cellY += heights[row] + rowSpacing;
			child.setPosition(getX() + cellX + (defaultSettings.centred ? (cellWidth - child.getWidth()) / 2 : 0), getY() + cellY);
		}
		width = spanWidth(widths, 0, columns);
		height = 0;
		for (int row = 0; row < rows; row++) height += heights[row] + (row > 0 ? rowSpacing : 0);
	}

	private int spanWidth(int[] widths, int from, int count) {
		int sum = 0;
		for (int column = from; column < from + count; column++) sum += widths[column] + (column > from ? columnSpacing : 0);
		return sum;
	}

	/**
	 * Fills the grid row by row; a child that does not fit in what is left of a row starts the next.
	 */
	public class RowHelper {
		private final int columns;
		private int index;

		RowHelper(int columns) {
			this.columns = columns;
		}

		public <T extends LayoutElement> T addChild(T child) {
			return addChild(child, 1);
		}

		public <T extends LayoutElement> T addChild(T child, int occupiedColumns) {
			if (index % columns + occupiedColumns > columns) index += columns - index % columns;
			GridLayout.this.addChild(child, index / columns, index % columns, occupiedColumns);
			index += occupiedColumns;
			return child;
		}
	}
}
