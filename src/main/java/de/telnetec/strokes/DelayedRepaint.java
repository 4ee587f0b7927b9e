/*
 * Runs on its own thread after a release. It waits about 1.5 seconds, then takes the stroke
 * painter off the canvas and repaints.
 */
package de.telnetec.strokes;

import de.telnetec.ports.Document;

final class DelayedRepaint implements Runnable {
	private StrokeRecorder recorder;
	private StrokeMode owner;
	private Document canvas;
	
	DelayedRepaint(StrokeMode owner, StrokeRecorder recorder, Document canvas) {
		this.owner = owner;
		this.recorder = recorder;
		this.canvas = canvas;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}

		// A new press replaces owner.recorder, so this identity check leaves alone a painter that
		// is in use again.
		if (this.recorder == owner.recorder) {
			canvas.removeDrawable(owner.painter);
			canvas.repaint();
		}
	}
}
