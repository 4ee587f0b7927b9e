package cinderella.interaction;

import java.awt.Rectangle;

/**
 * A rectangle of a view that reacts to the pointer while it is enabled.
 */
public abstract class BoundsItem {

	protected final Rectangle bounds;

	protected BoundsItem(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}

	public abstract boolean isEnabled();
}
