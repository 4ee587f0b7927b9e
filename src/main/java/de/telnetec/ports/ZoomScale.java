package de.telnetec.ports;

import cinderella.interaction.ActionHost;
import cinderella.interaction.ElementState;

/**
 * The scale and origin of a Euclidean view at one moment; an undoable zoom or pan puts it back
 * and then repaints the view.
 */
public final class ZoomScale extends ElementState implements ActionHost {

	private final EuclideanPort port;

	private double scale, originX, originY;

	public ZoomScale(EuclideanPort port) {
		this.port = port;
		scale = port.viewport.scale;
		originX = port.viewport.originX;
		originY = port.viewport.originY;
	}

	@Override
	public final ElementState snapshot() {
		return new ZoomScale(port);
	}

	@Override
	public final void restoreFrom(ElementState other) {
		ZoomScale s = (ZoomScale) other;
		scale = s.scale;
		originX = s.originX;
		originY = s.originY;
	}

	@Override
	public final boolean isSameAs(ElementState other) {
		ZoomScale s = (ZoomScale) other;
		return scale == s.scale && originX == s.originX && originY == s.originY;
	}

	@Override
	public final void apply() {
		port.viewport.scale = scale;
		port.viewport.originX = originX;
		port.viewport.originY = originY;
	}

	/** Repaints the view after its scale was put back. */
	@Override
	public final boolean execute() {
		port.refreshView();
		return true;
	}
}
