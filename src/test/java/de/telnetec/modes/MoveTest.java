/*
 * Drives the Move mode through the shared edit fixture. It covers dragging points along with the
 * constructions built on them, undo and redo of a move, smooth gliding, rectangle selection,
 * moving a whole selection, docking with Shift and dragging a label. Positions are set and read in
 * drawing coordinates, while the drags go through the screen points the fixture gives for them.
 */
package de.telnetec.modes;

import static de.telnetec.modes.EditFixture.x;
import static de.telnetec.modes.EditFixture.y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Mid;
import de.telnetec.api.ElementListener;
import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.LabeledElement;
import de.telnetec.geometry.PGElement;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class MoveTest {

    private final EditFixture f = new EditFixture();

    @Test
    void draggedPointCarriesDependentsAndUndoRedoStepThroughTheMove() {
        PGElement a = f.point(0, 0), b = f.point(2, 0);
        PGElement mid = f.construct(new Mid(), a, b);
        f.drag(f.move, f.screen(0, 0), f.screen(2, 4), 0);
        assertEquals(2, x(a), 1e-9);
        assertEquals(4, y(a), 1e-9);
        // The midpoint of (2, 4) and (2, 0) is (2, 2), so the dependent point follows the drag.
        assertEquals(2, x(mid), 1e-9);
        assertEquals(2, y(mid), 1e-9);

        // One undo step takes back the whole drag, so a and its midpoint go back together.
        assertTrue(f.context.history.undo());
        assertEquals(0, y(a), 1e-9);
        assertEquals(0, y(mid), 1e-9);
        assertTrue(f.context.history.redo());
        assertEquals(4, y(a), 1e-9);
        assertEquals(2, y(mid), 1e-9);
    }

    @Test
    void aSmoothDragGlidesFromThePressedPlace() {
        PGElement a = f.point(1, 0);
        f.context.construction.smoothMoves = true;
        List<Double> seen = new ArrayList<Double>();
        f.context.construction.addUpdateListener(new ElementListener() {
            public void handleChange(Collection all, Collection added, Collection removed) {
            }

            public void handleUpdate(Collection updated, Collection added, Collection removed) {
                // Records a's x on each update, so the glide's intermediate positions are kept.
                seen.add(x(a));
            }
        });
        f.drag(f.move, f.screen(1, 0), f.screen(3, 0), 0);
        // A value strictly between the start 1 and the end 3 shows the point passed through the
        // space between rather than jumping; if none is found the list is printed.
        assertTrue(seen.stream().anyMatch(x -> x > 1.5 && x < 2.5), seen.toString());
    }

    @Test
    void pressOnNothingSelectsWhatTheRectangleHoldsWhicheverWayItIsDrawn() {
        PGElement a = f.point(0, 0), b = f.point(5, 5);
        // The rectangle runs from the corner at (1, -1) to the opposite one at (-1, 1), so it
        // holds (0, 0) but not (5, 5).
        f.drag(f.move, f.screen(1, -1), f.screen(-1, 1), 0);
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
    }

    @Test
    void pressOnAPointOfTheSelectionMovesTheWholeSelection() {
        PGElement a = f.point(0, 0), b = f.point(3, 1);
        f.context.construction.setSelected(a, true);
        f.context.construction.setSelected(b, true);
        f.drag(f.move, f.screen(0, 0), f.screen(1, 2), 0);
        // b moves by the same (1, 2) as the pressed point a, so (3, 1) becomes (4, 3).
        assertEquals(1, x(a), 1e-9);
        assertEquals(4, x(b), 1e-9);
        assertEquals(3, y(b), 1e-9);
    }

    @Test
    void shiftDragDocksAPointOnTheLineItIsDroppedOnAndUndoFreesIt() {
        PGElement line = f.construct(new Join(), f.point(-4, 0), f.point(4, 0));
        AbstractDockablePG c = (AbstractDockablePG) f.point(1, 3);
        f.drag(f.move, f.screen(1, 3), f.screen(2, 0), InputEvent.SHIFT_DOWN_MASK);
        // Dropped on the line y = 0 through (-4, 0) and (4, 0), the point takes that line as its
        // dock and sits on it.
        assertSame(line, c.dock);
        assertEquals(0, y(c), 1e-9);

        assertTrue(f.context.history.undo());
        assertNull(c.dock);
        assertEquals(3, y(c), 1e-9);
    }

    @Test
    void draggedLabelStaysWhereItIsDroppedUntilUndo() {
        LabeledElement a = (LabeledElement) f.point(0, 0);
        Point label = f.screen(0, 0);
        label.translate(a.placement.x + 2, a.placement.y - 4);
        Point drop = new Point(label.x + 30, label.y + 20);
        f.drag(f.move, label, drop, 0);
        // the spot of the label that was grabbed (2, -4 from its corner) is under the drop
        assertEquals(drop, new Point(f.screen(0, 0).x + a.placement.x + 2, f.screen(0, 0).y + a.placement.y - 4));
        assertEquals(0, y(a), 1e-9);
        assertTrue(f.context.history.undo());
        // After undo, the grabbed spot 2 pixels right of the label's corner is back under the
        // press.
        assertEquals(label.x - 2, f.screen(0, 0).x + a.placement.x);
    }
}
