package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's Button (not the real game class): a click runs its action.
 */
public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(int width, int height, Component message, OnPress onPress) {
		super(width, height, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public void onPress() {
		onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int width = 150;
		private int height = 20;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/**
		 * Tooltips are never shown here.
		 */
		public Builder tooltip(Tooltip tooltip) {
			return this;
		}

		/**
		 * A built button always starts at 0,0 here, since this builder lacks the pos and bounds
		 * setters that the game's builder offers.
		 */
		public Button build() {
			return new Button(width, height, message, onPress);
		}
	}
}
