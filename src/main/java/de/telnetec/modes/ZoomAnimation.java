package de.telnetec.modes;

import cinderella.interaction.RepaintRequest;

import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Bounds;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.EuclideanPort;

/**
 * Zooms a view in steps from the job executor's repaint queue, so that the screen point p ends at
 * (p - offset) * factor; the view repaints between the steps. The zoom mode waits meanwhile; at
 * the end the zoom enters the history.
 */
final class ZoomAnimation extends RepaintRequest {

	/** Milliseconds between two steps. */
	static final long STEP_DELAY = 20;

	private final int steps;

	private final EuclideanPort port;

	private final AbstractZoomMode mode;

	private final ZoomAction action;

	private final ActionContext context;

	/** The point that stays where it is on the screen while zooming. */
	private final double fixedX, fixedY;

	/** The factor of one step. */
	private final double stepFactor;

	ZoomAnimation(int steps, Bounds offset, double factor, EuclideanPort port, AbstractZoomMode mode,
			ZoomAction action, ActionContext context) {
		this.steps = steps;
		this.port = port;
		this.mode = mode;
		this.action = action;
		this.context = context;
		// p -> (p - offset) * factor leaves offset * factor / (factor - 1) in place
		fixedX = factor == 1 ? 0 : offset.x * factor / (factor - 1);
		fixedY = factor == 1 ? 0 : offset.y * factor / (factor - 1);
		stepFactor = Math.pow(factor, 1.0 / steps);
		mode.disabled = true;
	}

	@Override
	public void run() {
		for (int done = 0; done < steps; done++) {
			port.zoom(fixedX * (1 - 1 / stepFactor), fixedY * (1 - 1 / stepFactor), stepFactor);
			try {
				Thread.sleep(STEP_DELAY);
			} catch (InterruptedException e) {
				// JobExecutor.interrupt only cuts the wait short
			}
		}
		mode.disabled = false;
		context.history.record(action);
	}
}
