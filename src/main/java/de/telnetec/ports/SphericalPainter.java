package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

/**
 * Paints an element in a spherical view (the gnomonic picture of the sphere): great circles are
 * the straight lines, antipodal points fall on one place; circles are not drawn.
 */
public final class SphericalPainter extends ElementPainter {

	public SphericalPainter(PGElement element, SphericalPort port) {
		super(element, port);
	}
}
