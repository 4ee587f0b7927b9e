/*
 * Exercises a 600 x 400 Euclidean port through its context: hit testing of a point that lies on a
 * line, printing across two ports, and the element index's bookkeeping when entries are removed.
 * The drawing origin shows at screen (300, 200).
 */
package de.telnetec.ports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.geometry.TextElement;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The view: picking through the index, printing. */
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

	static Point2 point(double x, double y) {
		Point2 p = new Point2();
		// With z = 1, the homogeneous coordinates make (x, y) an ordinary point.
		p.position.assign(x, y, 1);
		return p;
	}

	@Test
	void pointsAreHitBeforeTheLinesUnderThem() {
		Line axis = new Line();
		// The line (0, 1, 0) is 0x + 1y + 0 = 0, the x-axis, which passes through the origin
		// point.
		axis.position.assign(0, 1, 0);
		Point2 origin = point(0, 0);
		context.addElement(axis);
		context.addElement(origin);

		assertSame(origin, port.hitTest(300, 200).element);
		assertSame(axis, port.pick(Line.class, 300, 200, false).element);
		// 100 pixels right of the origin and 2 below it, only the axis is close enough to be hit.
		assertSame(axis, port.hitTest(400, 202).element);

		Selection top = new Selection();
		port.hitTest(top, 300, 200);
		assertEquals(1, top.size());
		Selection all = new Selection();
		port.hitTestAll(all, 300, 200);
		assertEquals(List.of(origin), all);

		context.removeElement(origin);
		// Once the point is removed from the context, the axis is what lies on top at the same
		// pixel.
		assertSame(axis, port.hitTest(300, 200).element);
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
		// Each port prints as one page, so with two ports page index 2 is past the end.
		assertEquals(Printable.NO_SUCH_PAGE, context.ports.print(g, pf, 2));
		// After printing into the page graphics, the second port still answers hit tests and still
		// has an extent.
		assertNotNull(second.hitTest(150, 100));
		assertTrue(second.getExtent() > 0);
	}

	@Test
	void removedEntriesLeaveEveryListOfTheIndex() {
		ElementIndex index = new ElementIndex();
		HitResult text = PortedElement.create(new TextElement(), port);
		index.addElement(text);
		index.removeElement(text);
		index.paintOverlays(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics());
		assertFalse(text.hasShape());

		Point2 p = point(0, 0);
		HitResult preview = PortedElement.create(p, port);
		index.showElement(preview);
		index.removeElement(preview);
		// The flag is set after the preview is gone and must survive rebuildDynamic, so the
		// rebuild no longer acts on the removed entry.
		p.registered = true;
		index.rebuildDynamic();
		assertTrue(p.registered);

		index.showElement(PortedElement.create(p, port));
		index.showElement(PortedElement.create(p, port));
		// One call removes both entries for the same element.
		index.removeElementsOf(p);
		assertEquals(0, index.getElementCount());
	}
}
