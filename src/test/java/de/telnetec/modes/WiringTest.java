/*
 * Paints the view into an image or sends events through it to check what the modes show and do.
 * The cases are a polygon built by clicks, a Shift drag of a point along a line built on it, and a
 * text dragged by its screen offset.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Text;
import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.geometry.TextElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.ElementPainter;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The parts the modes reach only through the view: the sequence preview, the redock filter and a
 * text as Move's interactive object.
 */
class WiringTest {

    private final EditFixture f = new EditFixture();

    /** The colour on the side from (0, 4) back to (0, 0), which the path itself does not draw. */
    private int closingSidePixel() {
        BufferedImage image = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
        f.view.paint(image.getGraphics());
        // (0, 2) is the middle of that side.
        Point p = f.screen(0, 2);
        return image.getRGB(p.x, p.y) & 0xffffff;
    }

    @Test
    void sequenceIsPreviewedAsTheClosedPolygonAndClosedOnTheFirstPointBecomesOne() {
        DefineSequence mode = f.polygonPath();
        Point[] path = { f.screen(0, 0), f.screen(3, 0), f.screen(0, 4), f.screen(0, 0) };
        int[] seen = new int[path.length];
        for (int i = 0; i < path.length; i++) {
            f.click(mode, path[i]);
            seen[i] = closingSidePixel();
        }
        int previewColour = ElementPainter.PALETTE[22 % ElementPainter.PALETTE.length].getRGB() & 0xffffff;
        // After two clicks there is no closing side yet, so the sample is still the white
        // background.
        assertEquals(0xffffff, seen[1]);
        // With three points the open path is previewed as closed, drawn in the preview colour.
        assertEquals(previewColour, seen[2]);
        // closed on the first point: the preview is gone and the polygon's third side drawn
        assertNotEquals(previewColour, seen[3]);
        assertNotEquals(0xffffff, seen[3]);
        int sides = 0;
        for (Object e : f.context.construction.elements)
            sides += e instanceof SegmentElement ? 1 : 0;
        // The closing click on (0, 0) yields exactly three segments, one per side.
        assertEquals(3, sides);
    }

    @Test
    void shiftDragDoesNotDockAPointOnALineThroughIt() {
        AbstractDockablePG a = (AbstractDockablePG) f.point(0, 0);
        f.construct(new Join(), a, f.point(4, 0));
        f.drag(f.move, f.screen(0, 0), f.screen(2, 0), InputEvent.SHIFT_DOWN_MASK);
        // The line is built on a itself, so a stays undocked and simply moves to x = 2.
        assertNull(a.dock);
        assertEquals(2, EditFixture.x(a), 1e-9);
    }

    @Test
    void pressOnATextDragsItOnTheScreenAndArrowKeysNudgeIt() {
        Text text = new Text();
        text.setText("hello");
        TextElement t = (TextElement) f.construct(text);
        t.position.assign(new Vec(1, 1, 1));
        // Refreshes the view so it draws the text at its new position before the press.
        f.view.refreshAll();
        Point at = f.screen(1, 1);
        at.translate(4, -5);
        f.drag(f.move, at, new Point(at.x + 30, at.y + 20), 0);
        f.move.onKeyPressed(new KeyEvent(f.view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
        // The drag adds (30, 20) to the screen offset and the left arrow takes one pixel off x,
        // giving 29, while the drawing position stays at x = 1.
        assertEquals(29, t.offset.x, 1e-9);
        assertEquals(20, t.offset.y, 1e-9);
        assertEquals(1, EditFixture.x(t), 1e-9);
    }
}
