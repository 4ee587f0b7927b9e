package de.telnetec.modes;

import static de.telnetec.modes.EditFixture.x;
import static de.telnetec.modes.EditFixture.y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.CircleByFixedRadius;
import de.telnetec.algorithms.CircleByRadius;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Mid;
import de.telnetec.algorithms.PolygonMP4;
import de.telnetec.algorithms.Segment;
import de.telnetec.geometry.Circle;
import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.geometry.TransformElement;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each construction mode driven by the pointer as the view drives it.
 */
class GeometryModesTest {

    private final EditFixture f = new EditFixture();

    private void drag(AbstractMode mode, double x0, double y0, double x1, double y1) {
        f.drag(mode, f.screen(x0, y0), f.screen(x1, y1), 0);
    }

    private void click(AbstractMode mode, double x, double y) {
        f.click(mode, f.screen(x, y));
        f.view.refreshAll();
    }

    private <T> List<T> all(Class<T> kind) {
        List<T> found = new ArrayList<T>();
        for (Object e : f.context.construction.elements) {
            if (kind.isInstance(e)) {
                found.add(kind.cast(e));
            }
        }
        return found;
    }

    private static void assertAt(double x, double y, PGElement e) {
        assertEquals(x, x(e), 1e-9);
        assertEquals(y, y(e), 1e-9);
    }

    private static void assertSides(double length, List<SegmentElement> sides) {
        for (SegmentElement s : sides) {
            Vec a = s.start.normalized(), b = s.end.normalized();
            assertEquals(length, Math.hypot(a.xRe - b.xRe, a.yRe - b.yRe), 1e-9);
        }
    }

    @Test
    void singleAddPlacesAPointWhereReleasedAndReusesAPointReleasedOn() {
        SingleAdd mode = f.start(new SingleAdd());
        drag(mode, 0, 0, 1, 2);
        assertEquals(1, f.context.construction.size());
        assertAt(1, 2, f.context.construction.get(0));
        drag(mode, 3, 3, 1, 2);
        assertEquals(1, f.context.construction.size());
    }

    @Test
    void singleAddLineAddsTheLineThroughPressAndRelease() {
        drag(f.start(new SingleAddLine()), 0, 1, 2, 3);
        Vec l = all(Line.class).get(0).position;
        assertEquals(0, l.xRe * 0 + l.yRe * 1 + l.zRe, 1e-9);
        assertEquals(0, l.xRe * 2 + l.yRe * 3 + l.zRe, 1e-9);
    }

    @Test
    void multiAddBuildsTheMidpointOfTwoNewPoints() {
        MultiAdd mode = new MultiAdd();
        mode.setAddable(new Mid());
        drag(f.start(mode), 0, 0, 4, 2);
        assertEquals(3, f.context.construction.size());
        assertAt(2, 1, f.context.construction.get(2));
    }

    @Test
    void semiMultiAddCircleByRadiusPassesThroughTheRelease() {
        SemiMultiAdd mode = new SemiMultiAdd();
        mode.setAddable(new CircleByRadius());
        drag(f.start(mode), 1, 1, 4, 5);
        assertEquals(2, f.context.construction.size());
        assertEquals(5, all(Circle.class).get(0).radius(), 1e-9);
    }

    @Test
    void multiAddParameterEvaluatesTheTextAndKeepsTheValueOfABadOne() {
        MultiAddParameter mode = new MultiAddParameter();
        mode.setAddable(new CircleByFixedRadius());
        mode.setContext(f.context);
        mode.parameterValue = "1+2";
        drag(mode, 1, 1, 1, 1);
        mode.parameterValue = "2+";
        drag(mode, 5, 5, 5, 5);
        List<Circle> circles = all(Circle.class);
        assertEquals(3, circles.get(0).radius(), 1e-9);
        assertEquals(3, circles.get(1).radius(), 1e-9);
    }

    @Test
    void regularPolygonByCentreAndVertexHasEqualSides() {
        MultiAddRegularPolygon mode = new MultiAddRegularPolygon();
        mode.setAddable(new PolygonMP4());
        drag(f.start(mode), 0, 0, 2, 0);
        List<SegmentElement> sides = all(SegmentElement.class);
        assertEquals(4, sides.size());
        assertSides(2 * Math.sqrt(2), sides);
        for (int i = 0; i < 4; i++) {
            Vec end = sides.get(i).end.normalized(), next = sides.get((i + 1) % 4).start.normalized();
            assertEquals(0, Math.hypot(end.xRe - next.xRe, end.yRe - next.yRe), 1e-9);
        }
    }

    @Test
    void polygonFromTwoPointsTakesTheSideCountFromThePointer() {
        f.point(0, 0);
        f.point(2, 0);
        DefinePolygonPP mode = f.start(new DefinePolygonPP());
        click(mode, 0, 0);
        click(mode, 2, 0);
        click(mode, 2, 2);
        List<SegmentElement> sides = all(SegmentElement.class);
        assertEquals(4, sides.size());
        assertSides(2, sides);
        assertEquals(2, sides.get(1).end.normalized().yRe, 1e-9);
    }

    /** @return the rotation mode after a click on the first of two lines that meet at (1, 1) */
    private DefineRotationLL rotationFromTheFirstLine() {
        PGElement a = f.point(1, 1);
        f.construct(new Join(), a, f.point(3, 1));
        f.construct(new Join(), a, f.point(3, 3));
        DefineRotationLL mode = f.start(new DefineRotationLL());
        click(mode, 5, 1);
        return mode;
    }

    @Test
    void rotationFromTwoLinesTurnsAboutTheirMeet() {
        click(rotationFromTheFirstLine(), 5, 5);
        TransformElement t = all(TransformElement.class).get(0);
        Vec image = t.apply(new Vec(2, 1, 1), new Vec()).normalized();
        assertEquals(1 + Math.sqrt(0.5), image.xRe, 1e-9);
        assertEquals(1 + Math.sqrt(0.5), image.yRe, 1e-9);
    }

    @Test
    void clickingTheFirstLineAgainCancelsIt() {
        DefineRotationLL mode = rotationFromTheFirstLine();
        click(mode, 5, 1);
        click(mode, 5, 5);
        assertTrue(all(TransformElement.class).isEmpty(), "one more click only picks the first line");
    }

    @Test
    void twoPointModeMapsFourPointsToTheirImages() {
        double[][] pairs = { { -4, -4, 2, -4 }, { -2, -4, 6, -4 }, { -2, -2, 7, -1 }, { -4, -2, 2, -3 } };
        TwoPointMode mode = f.start(new TwoPointMode());
        for (double[] p : pairs) {
            f.point(p[0], p[1]);
            f.point(p[2], p[3]);
        }
        for (double[] p : pairs) {
            click(mode, p[0], p[1]);
            click(mode, p[2], p[3]);
        }
        TransformElement t = all(TransformElement.class).get(0);
        for (double[] p : pairs) {
            Vec image = t.apply(new Vec(p[0], p[1], 1), new Vec()).normalized();
            assertEquals(p[2], image.xRe, 1e-9);
            assertEquals(p[3], image.yRe, 1e-9);
        }
    }

    private void hover(AbstractMode mode, double x, double y) {
        Point p = f.screen(x, y);
        mode.mouseMoved(f.event(MouseEvent.MOUSE_MOVED, p, 0), f.world(p), f.view);
    }

    /** @return how many pixels around the world point are not white */
    private int inked(BufferedImage img, double x, double y) {
        Point p = f.screen(x, y);
        int n = 0;
        for (int i = -1; i <= 1; i++)
            for (int j = -1; j <= 1; j++)
                n += img.getRGB(p.x + i, p.y + j) == Color.white.getRGB() ? 0 : 1;
        return n;
    }

    @Test
    void polygonOnTheEndsOfASegmentIsPreviewedAndBuiltOnThePointersSide() {
        PGElement a = f.point(0, 0), b = f.point(2, 0);
        f.construct(new Segment(), a, b);
        DefinePolygonPP mode = f.start(new DefinePolygonPP());
        click(mode, 0, 0);
        click(mode, 2, 0);
        hover(mode, 2, -2);
        BufferedImage img = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 600, 450);
        mode.draw(g, f.view);
        assertNotEquals(0, inked(img, 1, -2));
        assertEquals(0, inked(img, 1, 2));
        click(mode, 2, -2);
        List<SegmentElement> sides = all(SegmentElement.class).subList(1, 5);
        assertSides(2, sides);
        for (SegmentElement s : sides) {
            assertTrue(s.end.normalized().yRe < 1e-9);
        }
    }

    @Test
    void rotationTurnsTheWayThePointerWentRoundTheMeet() {
        DefineRotationLL mode = rotationFromTheFirstLine();
        hover(mode, -2, -2);
        click(mode, -2, -2);
        Vec image = all(TransformElement.class).get(0).apply(new Vec(2, 1, 1), new Vec()).normalized();
        assertEquals(1 - Math.sqrt(0.5), image.xRe, 1e-9);
        assertEquals(1 - Math.sqrt(0.5), image.yRe, 1e-9);
    }
}
