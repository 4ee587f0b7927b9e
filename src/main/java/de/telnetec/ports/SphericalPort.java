package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

/**
 * A view of the sphere, seen from its centre onto the tangent plane at the south pole (great
 * circles become straight lines).
 */
public class SphericalPort extends Document {

	@Override
	public HitResult createRenderer(PGElement element) {
		return new SphericalPainter(element, this);
	}
}
