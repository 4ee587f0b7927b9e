/*
 * Runs the zoom and pan modes on a 600 x 400 view with real mouse events, then reads back the
 * viewport. At the start the scale is 30 pixels per unit and the drawing origin sits at screen
 * (300, 200) with y growing upward, so screen (x, y) shows ((x - 300) / 30, (200 - y) / 30). Zoom
 * modes may animate on the job executor, so each zoom test waits for it before asserting.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cinderella.interaction.Jobs;

import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.EuclideanPort;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Pan and zoom: drag threshold, zoom rectangle, click zoom about the pointer, zoom limit, undo. */
class ZoomTest {

	ActionContext context;

	EuclideanPort port;

	@BeforeEach
	void open() {
		context = new ActionContext();
		port = new EuclideanPort();
		port.setSize(600, 400);
		context.addPort(port);
	}

	AbstractMode use(AbstractMode mode) {
		mode.setContext(context);
		context.primaryMode.set(mode);
		mode.activate();
		return mode;
	}

	void mouse(int id, int x, int y) {
		// Button 1 is reported as held on press and drag only; on release and click it is no
		// longer down.
		port.dispatchEvent(new MouseEvent(port, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED ? 0
						: InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	void drag(int x0, int y0, int x1, int y1) {
		mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
		mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
	}

	/** Waits until the zoom animation queued on the job executor, if any, has run to its end. */
	static void settle(AbstractZoomMode mode) throws InterruptedException {
		Jobs.awaitQueued();
		// Once the queue has drained, the mode must not be left disabled.
		assertFalse(mode.disabled);
	}

	Bounds screenOf(double x, double y) {
		Bounds b = new Bounds();
		port.toScreen(new Vec(x, y, 1), b);
		return b;
	}

	@Test
	void aDraggedRectangleFillsTheViewAndCanBeUndone() throws Exception {
		AbstractZoomMode zoom = (AbstractZoomMode) use(new ZoomIn());
		// (150, 100) is (-5, 10/3) in the drawing; the 150 x 100 rectangle becomes the view
		drag(150, 100, 300, 200);
		settle(zoom);
		// The 150-pixel-wide rectangle fills 600 pixels, a factor of 4, so 30 x 4 = 120.
		assertEquals(120, port.viewport.scale, 1e-6);
		assertEquals(0, screenOf(-5, 10 / 3.0).x, 1e-6);
		assertEquals(0, screenOf(-5, 10 / 3.0).y, 1e-6);

		assertTrue(context.history.undo());
		assertEquals(30, port.viewport.scale, 1e-9);
	}

	@Test
	void zoomOutShrinksTheWholeViewIntoTheDraggedRectangle() throws Exception {
		AbstractZoomMode zoom = (AbstractZoomMode) use(new ZoomOut());
		// the view's corner (0, 0) shows (-10, 20/3); it moves to the corner of the rectangle,
		// which the tall drag widens about its centre to the view's shape: x 100 to 250
		drag(150, 100, 200, 200);
		settle(zoom);
		// The widened 150-pixel rectangle holds the whole 600-pixel view, so 30 x 150 / 600 = 7.5.
		assertEquals(7.5, port.viewport.scale, 1e-6);
		assertEquals(100, screenOf(-10, 20 / 3.0).x, 1e-6);
		assertEquals(100, screenOf(-10, 20 / 3.0).y, 1e-6);
	}

	@Test
	void aDragOfTenPixelsOrLessDoesNothing() throws Exception {
		AbstractZoomMode zoom = (AbstractZoomMode) use(new ZoomIn());
		// The larger offset is 10 pixels, so the drag stays within the threshold and the scale and
		// origin keep their start values.
		drag(100, 100, 110, 106);
		settle(zoom);
		assertEquals(30, port.viewport.scale, 1e-12);
		assertEquals(300, port.viewport.originX, 1e-12);
	}

	@Test
	void aClickZoomsAboutThePointer() throws Exception {
		AbstractZoomMode zoom = (AbstractZoomMode) use(new ZoomIn());
		mouse(MouseEvent.MOUSE_PRESSED, 420, 80);
		mouse(MouseEvent.MOUSE_RELEASED, 420, 80);
		mouse(MouseEvent.MOUSE_CLICKED, 420, 80);
		settle(zoom);
		assertEquals(30 * 1.4, port.viewport.scale, 1e-6);
		// (420, 80) shows (4, 4) before and after
		assertEquals(420, screenOf(4, 4).x, 1e-6);
		assertEquals(80, screenOf(4, 4).y, 1e-6);
	}

	@Test
	void atTheZoomLimitNothingIsZoomed() throws Exception {
		AbstractZoomMode zoom = (AbstractZoomMode) use(new ZoomIn());
		// Setting the scale directly puts the port past its zoom-in limit, which canZoomIn
		// confirms before the drag.
		port.viewport.scale = 1e5;
		assertFalse(port.canZoomIn());
		drag(100, 100, 300, 240);
		settle(zoom);
		assertEquals(1e5, port.viewport.scale, 1e-6);
	}

	@Test
	void translationMovesTheViewWithTheMouse() {
		use(new Translation());
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
		mouse(MouseEvent.MOUSE_DRAGGED, 120, 95);
		mouse(MouseEvent.MOUSE_RELEASED, 130, 90);
		// The origin follows the mouse from press to release: x by 130 - 100 = 30 to 330, and y by
		// 90 - 100 = -10 to 190, with the scale untouched.
		assertEquals(330, port.viewport.originX, 1e-9);
		assertEquals(190, port.viewport.originY, 1e-9);
		assertEquals(30, port.viewport.scale, 1e-12);
	}
}
