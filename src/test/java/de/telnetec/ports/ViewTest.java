package de.telnetec.ports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.modes.SingleAdd;

import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The view: mouse events to the mode with world positions, picking through the index, printing. */
class ViewTest {

	ActionContext context;

	EuclideanPort port;

	@BeforeEach
	void open() {
		context = new ActionContext();
		port = new EuclideanPort();
		port.setSize(600, 400);
		context.addPort(port);
	}

	static void mouse(Document port, int id, int x, int y) {
		port.dispatchEvent(new MouseEvent(port, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
				MouseEvent.BUTTON1));
	}

	static Point2 point(double x, double y) {
		Point2 p = new Point2();
		p.position.assign(x, y, 1);
		return p;
	}

	@Test
	void pressDragReleaseAddsAPointWhereTheMouseIs() {
		SingleAdd mode = new SingleAdd();
		mode.setContext(context);
		context.primaryMode.set(mode);
		mode.activate();
		// the origin is in the middle, 30 pixels a unit: (390, 110) is (3, 3)
		mouse(port, MouseEvent.MOUSE_PRESSED, 360, 140);
		mouse(port, MouseEvent.MOUSE_DRAGGED, 380, 120);
		mouse(port, MouseEvent.MOUSE_RELEASED, 390, 110);

		ArrayList points = new ArrayList();
		for (Object e : context.construction.elements)
			if (e instanceof Point2)
				points.add(e);
		assertEquals(1, points.size());
		PGElement p = (PGElement) points.get(0);
		assertEquals(3, p.position.xRe / p.position.zRe, 1e-9);
		assertEquals(3, p.position.yRe / p.position.zRe, 1e-9);
		assertSame(port, context.view);
		assertSame(p, port.hitTest(391, 111).element);
	}

	@Test
	void pointsAreHitBeforeTheLinesUnderThem() {
		Line axis = new Line();
		axis.position.assign(0, 1, 0);
		Point2 origin = point(0, 0);
		context.addElement(axis);
		context.addElement(origin);

		assertSame(origin, port.hitTest(300, 200).element);
		assertSame(axis, port.pick(Line.class, 300, 200, false).element);
		assertSame(axis, port.hitTest(400, 202).element);

		Selection top = new Selection();
		port.hitTest(top, 300, 200);
		assertEquals(1, top.size());
		Selection all = new Selection();
		port.hitTestAll(all, 300, 200);
		assertEquals(List.of(origin), all);

		context.removeElement(origin);
		assertSame(axis, port.hitTest(300, 200).element);
	}

	@Test
	void elementsInTheDraggedRectangleAreCollected() {
		Point2 in = point(1, 1), out = point(5, 5);
		context.addElement(in);
		context.addElement(out);
		ArrayList found = new ArrayList();
		port.collectElements(found, new de.telnetec.math.Bounds(320, 160), new de.telnetec.math.Bounds(360, 190));
		assertEquals(1, found.size());
		assertSame(in, found.get(0));
	}

	@Test
	void printingPrintsOnePagePerView() throws Exception {
		EuclideanPort second = new EuclideanPort();
		second.setSize(300, 200);
		context.addPort(second);
		context.addElement(point(0, 0));
		Graphics2D g = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).createGraphics();
		PageFormat pf = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, context.ports.print(g, pf, 0));
		assertEquals(Printable.PAGE_EXISTS, context.ports.print(g, pf, 1));
		assertEquals(Printable.NO_SUCH_PAGE, context.ports.print(g, pf, 2));
		assertNotNull(second.hitTest(150, 100));
		assertTrue(second.getExtent() > 0);
	}
}
