package de.telnetec.ports;

import cinderella.interaction.BoundsItem;

/**
 * Always enabled, whatever bounds are requested.
 */
final class FixedBoundsItem extends BoundsItem {
	/* the given values are ignored, fixed ones are used instead */
	FixedBoundsItem(final int x, final int y, final int width, final int height) {
		super(15, 71, 10, 299);
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}
}
