/*
 * Drives the scribble mode with synthetic drag events on a 200 by 200 Euclidean view, then finds
 * the one element carrying an animation and steps its trajectory by hand. Two strokes, the second
 * only a press and release, end up in one trajectory, so playback visits both.
 */
package de.telnetec.animations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telnetec.geometry.PGElement;
import de.telnetec.modes.ScribbleBB;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.EuclideanPort;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class ScribbleTest {
    private final ActionContext context = new ActionContext();
    private final EuclideanPort port = new EuclideanPort();
    private final ScribbleBB mode = new ScribbleBB();

    private MouseEvent at(int x, int y) {
        return new MouseEvent(port, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 1, false);
    }

    private static void assertAt(double x, double y, PGElement p) {
        assertEquals(x, p.position.xRe / p.position.zRe, 1e-9);
        assertEquals(y, p.position.yRe / p.position.zRe, 1e-9);
    }

    @Test
    void strokesWithin3sJoinOneAnimationPlayedBackAroundANewPoint() {
        context.addPort(port);
        port.setSize(200, 200); // the drawing's origin is in the middle, 30 pixels a unit
        mode.setContext(context);
        mode.activate();
        // Pixel (100, 100) is the origin; the first stroke goes 30 pixels right and ends 60 pixels
        // lower.
        mode.mousePressed(at(100, 100), null, port);
        mode.mouseDragged(at(130, 100), null, port);
        mode.mouseReleased(at(130, 160), null, port);
        mode.mousePressed(at(100, 130), null, port);
        mode.mouseReleased(at(100, 130), null, port);
        PGElement point = null;
        // A second, distinct element with an animation fails the assertion, so exactly one element
        // may carry it.
        for (Object o : context.construction.elements)
            if (((PGElement) o).getAnimation() != null && point != o) {
                assertEquals(null, point, "one point carries the scribble");
                point = (PGElement) o;
            }
        Animation a = point.getAnimation();
        a.stop();
        assertEquals(2, a.trajectory.segments.size());
        assertEquals(1, a.trajectory.get(1).x, 1e-9); // 30 pixels right
        assertEquals(2, a.trajectory.get(2).y, 1e-9); // then 60 pixels down
        // Setting lastAdded to 0 rewinds playback, so the first advance puts the point at (0, 0).
        a.lastAdded = 0;
        a.advance();
        assertAt(0, 0, point);
        a.advance();
        a.advance();
        // Screen y grows downward, so 60 pixels down is world y = -2 at 30 pixels a unit.
        assertAt(1, -2, point);
        a.advance();
        assertAt(0, -1, point); // the second stroke, 30 pixels below the first press
    }
}
