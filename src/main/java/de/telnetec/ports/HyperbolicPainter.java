package de.telnetec.ports;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;

import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * Paints an element in a hyperbolic view (the Klein disk): lines are the chords of the unit
 * disk; circles are not drawn.
 */
public final class HyperbolicPainter extends ElementPainter {

	public HyperbolicPainter(PGElement element, Document port) {
		super(element, port);
	}

	/** The chord of the line inside the unit disk, or null when the line misses the disk. */
	@Override
	protected Shape lineShape(Vec line) {
		double a = line.xRe, b = line.yRe, c = line.zRe;
		double n = Math.hypot(a, b);
		double d = n < 1e-12 ? 1 : -c / n;
		if (Math.abs(d) >= 1)
			return null;
		double h = Math.sqrt(1 - d * d), px = a / n * d, py = b / n * d, dx = -b / n, dy = a / n;
		Line2D.Double chord = new Line2D.Double();
		Bounds screen = new Bounds();
		port.toScreen(new Vec(px - h * dx, py - h * dy, 1), screen);
		chord.x1 = screen.x;
		chord.y1 = screen.y;
		port.toScreen(new Vec(px + h * dx, py + h * dy, 1), screen);
		chord.x2 = screen.x;
		chord.y2 = screen.y;
		return chord;
	}

	@Override
	public void update() {
		super.update();
		if (shape != null && !(shape instanceof Line2D) && !((HyperbolicPort) port).disk().contains(anchor))
			shape = null;
	}
}
