package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

/**
 * Decides which hits a pick keeps. Subclasses look at the hit (its area) or at its element.
 */
public abstract class HitFilter {

	/** Keeps the hit at the screen position when its element is kept. */
	public boolean acceptsHit(HitResult hit, int x, int y) {
		return accepts(hit.element);
	}

	public boolean accepts(PGElement element) {
		return true;
	}
}
