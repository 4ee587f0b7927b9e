package de.telnetec.ports;

import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;

import java.awt.geom.AffineTransform;

/**
 * How a view maps the drawing to the screen: scale pixels per unit, the world origin at
 * (originX, originY) on the screen, y pointing up.
 */
public final class ViewTransform {

	/** Pixels per unit of the drawing. */
	public double scale = 30;

	public double originX, originY;

	private final Document port;

	/** The size the origin was placed for; 0 before the view is shown. */
	private int width, height;

	ViewTransform(Document port) {
		this.port = port;
	}

	public final void toScreen(Vec v, Bounds b) {
		b.set(originX + scale * v.xRe / v.zRe, originY - scale * v.yRe / v.zRe);
	}

	public final void toWorld(double x, double y, Vec v) {
		v.assign((x - originX) / scale, (originY - y) / scale, 1);
	}

	/** Applies a change of the screen picture (a pan, a zoom). */
	final void apply(AffineTransform t) {
		double[] origin = { originX, originY };
		t.transform(origin, 0, origin, 0, 1);
		originX = origin[0];
		originY = origin[1];
		scale *= t.getScaleX();
	}

	/** Puts the origin in the middle of a view that is shown for the first time. */
	final void place(int w, int h) {
		if (width == 0 && height == 0 && w > 0 && h > 0) {
			originX = w / 2.0;
			originY = h / 2.0;
			width = w;
			height = h;
		}
	}

	/** Keeps the middle of the drawing in the middle after the view's size changed. */
	public final void refresh() {
		if (width == 0 && height == 0) {
			place(port.getWidth(), port.getHeight());
			return;
		}
		originX += (port.getWidth() - width) / 2.0;
		originY += (port.getHeight() - height) / 2.0;
		width = port.getWidth();
		height = port.getHeight();
	}
}
