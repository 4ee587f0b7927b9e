/*
 * Builds small constructions in one shared ElementChain and checks the projective rules they rest
 * on, reading only the real parts of homogeneous vectors. Free points come from point, and every
 * other element comes from build, which sets inputs, initializes, recalculates and registers the
 * outputs, in that order. Moving an input and then recalculating the chain shows whether
 * dependents follow.
 */
package de.telnetec.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import org.junit.jupiter.api.Test;

/**
 * The rules the construction modes rest on, computed in complex homogeneous coordinates.
 */
class KernelTest {

    private final ElementChain construction = new ElementChain();

    private PGElement point(double x, double y) {
        // The free point is initialized before its output is read, then dragged to (x, y) written
        // homogeneously with z = 1.
        FreePoint f = new FreePoint();
        f.initialize();
        PGElement p = f.getOutputs()[0];
        f.moveTo(p, new Vec(x, y, 1));
        return construction.addElement(p, false);
    }

    private PGElement[] build(Algorithm a, PGElement... inputs) {
        a.setInputs(inputs);
        a.initialize();
        a.recalculate();
        construction.addElements(a.getOutputs());
        return a.getOutputs();
    }

    private static void assertAt(double x, double y, Vec v) {
        Vec n = v.normalized();
        assertEquals(x, n.xRe, 1e-9);
        assertEquals(y, n.yRe, 1e-9);
    }

    /** a line (a, b, c) through a point p: a px + b py + c pz = 0 */
    private static double on(PGElement line, Vec p) {
        // The dot product is zero exactly when the point lies on the line, so the tests compare it
        // with 0 within 1e-9.
        Vec l = line.position;
        return l.xRe * p.xRe + l.yRe * p.yRe + l.zRe * p.zRe;
    }

    @Test
    void joinPassesThroughBothPointsAndMeetIsTheIntersection() {
        PGElement a = point(0, 0), b = point(4, 2), c = point(3, -5), d = point(3, 5);
        PGElement ab = build(new Join(), a, b)[0], cd = build(new Join(), c, d)[0];
        assertEquals(0, on(ab, a.position), 1e-9);
        assertEquals(0, on(ab, b.position), 1e-9);
        // Line ab is y = x / 2 and line cd is x = 3, so their meet is (3, 1.5).
        assertAt(3, 1.5, build(new Meet(), ab, cd)[0].position);
    }

    @Test
    void circleByRadiusPassesThroughTheRadiusPointAndKeepsItsRadius() {
        PGElement m = point(1, 1);
        CircleByRadius c = new CircleByRadius();
        c.setInputs(new PGElement[] { m });
        c.initialize();
        // Dragging the circle's output sets a point on it; the distance from the centre (1, 1) to
        // (4, 5) is sqrt(9 + 16) = 5.
        c.moveTo(c.getOutputs()[0], new Vec(4, 5, 1));
        c.recalculate();
        Circle circle = (Circle) construction.addElement(c.getOutputs()[0], false);
        assertEquals(5, circle.radius(), 1e-9);
        m.algorithm.moveTo(m, new Vec(-2, 0, 1));
        construction.recalculate();
        assertAt(-2, 0, circle.position);
        assertEquals(5, circle.radius(), 1e-9);
    }

    @Test
    void projectiveTransformationFailsWhenThreePointsAreOnALine() {
        double[][] p = { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } }, q = { { 0, 0 }, { 2, 0 }, { 3, 3 }, { 0, 1 } };
        PGElement[] in = new PGElement[8];
        for (int i = 0; i < 4; i++) {
            // Inputs alternate source and image: even slots hold the corners of the unit square,
            // odd slots hold their images.
            in[2 * i] = point(p[i][0], p[i][1]);
            in[2 * i + 1] = point(q[i][0], q[i][1]);
        }
        TrProjection t = new TrProjection();
        build(t, in);
        assertEquals(1, t.resultCount);
        // Slot 4 is the third source corner; at (2, 0) it shares the line y = 0 with (0, 0) and
        // (1, 0).
        in[4] = point(2, 0); // three of the points on one line
        build(t, in);
        assertEquals(0, t.resultCount);
    }

    @Test
    void movingAnInputRecomputesEveryDependentEvenThroughARemovedHelper() {
        PGElement a = point(0, 0), b = point(4, 0);
        PGElement line = build(new Join(), a, b)[0];
        PGElement mid = build(new Mid(), a, b)[0];
        PGElement perpendicular = build(new Orthogonal(), line, mid)[0];
        // The join leaves the chain, yet the perpendicular built on it is still expected to follow
        // when a moves.
        construction.remove(line);
        a.algorithm.moveTo(a, new Vec(0, 4, 1));
        construction.recalculate();
        // The midpoint of (0, 4) and (4, 0) is (2, 2).
        assertAt(2, 2, mid.position);
        // the bisector of (0, 4) and (4, 0) is the line y = x
        assertEquals(0, on(perpendicular, new Vec(7, 7, 1)), 1e-9);
    }
}
