package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

import java.awt.geom.AffineTransform;

/**
 * A view of the Euclidean plane; it can be panned and zoomed.
 */
public class EuclideanPort extends Document {

	/** The largest and smallest scale (pixels per unit) zooming may reach. */
	static final double MAX_SCALE = 1e5, MIN_SCALE = 1e-2;

	/** A change of the screen picture not yet applied; refreshView applies it. */
	public final AffineTransform transform = new AffineTransform();

	@Override
	public HitResult createRenderer(PGElement element) {
		return new EuclideanPainter(element, this);
	}

	/** Applies the pending change of the picture and repaints. */
	public final void refreshView() {
		viewport.apply(transform);
		transform.setToIdentity();
		refreshAll();
	}

	/** Zooms so that the screen point p goes to (p - offset) * factor. */
	public final void zoom(double offsetX, double offsetY, double factor) {
		transform.scale(factor, factor);
		transform.translate(-offsetX, -offsetY);
		refreshView();
	}

	public final boolean canZoomIn() {
		return viewport.scale < MAX_SCALE;
	}

	public final boolean canZoomOut() {
		return viewport.scale > MIN_SCALE;
	}

	/** Called when the construction's geometry became Euclidean: shapes are recomputed. */
	public final void updateEuclidean() {
		refreshAll();
	}
}
