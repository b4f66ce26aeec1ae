package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's HeaderAndFooterLayout (not the real game class): a header band at the
 * top, a footer band at the bottom and the contents between, each centred in its band.
 */
public class HeaderAndFooterLayout {
	private final Screen screen;
	private final LinearLayout header = LinearLayout.vertical();
	/**
	 * In this stub the contents stack as a one-column list, while in the game the contents area is
	 * a frame that places its children over one another rather than in a column.
	 */
	private final LinearLayout contents = LinearLayout.vertical();
	private final LinearLayout footer = LinearLayout.vertical();
	private final int headerHeight = 33;
	private int footerHeight = 33;

	public HeaderAndFooterLayout(Screen screen) {
		this.screen = screen;
		header.defaultCellSetting().alignHorizontallyCenter();
		contents.defaultCellSetting().alignHorizontallyCenter();
		footer.defaultCellSetting().alignHorizontallyCenter();
	}

	public void addTitleHeader(Component title, Font font) {
		header.addChild(new StringWidget(title, font));
	}

	public <T extends LayoutElement> T addToContents(T child) {
		return contents.addChild(child);
	}

	public <T extends LayoutElement> T addToFooter(T child) {
		return footer.addChild(child);
	}

	public void setFooterHeight(int footerHeight) {
		this.footerHeight = footerHeight;
	}

	public int getContentHeight() {
		return screen.height - headerHeight - footerHeight;
	}

	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		header.visitWidgets(visitor);
		contents.visitWidgets(visitor);
		footer.visitWidgets(visitor);
	}

	public void arrangeElements() {
		place(header, 0, headerHeight);
		place(contents, headerHeight, getContentHeight());
		place(footer, screen.height - footerHeight, footerHeight);
	}

	private void place(Layout part, int top, int bandHeight) {
		part.arrangeElements();
		part.setPosition((screen.width - part.getWidth()) / 2, top + (bandHeight - part.getHeight()) / 2);
	}
}
