/*
 * Runs the edit actions against an EditFixture's context and view: delete with its dependents,
 * clear all, and undo and redo, checked both through the actions and on the history directly.
 */
package de.telnetec.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.Join;
import de.telnetec.geometry.PGElement;
import de.telnetec.modes.EditFixture;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EditActionsTest {

    private final EditFixture f = new EditFixture();

    /**
     * Actions get their context through a field, not a constructor; returning the type passed in
     * lets perform be called in the same expression.
     */
    private <A extends CinderellaAction> A action(A a) {
        a.context = f.context;
        return a;
    }

    private boolean has(PGElement... es) {
        return f.context.construction.elements.containsAll(Arrays.asList(es));
    }

    @Test
    void deleteTakesTheDependentsAlongAndUndoPutsThemBack() {
        // Deleting the selected point a also removes the line through a and b, which leaves only
        // b.
        PGElement a = f.point(0, 0), b = f.point(1, 0);
        PGElement line = f.construct(new Join(), a, b);
        f.context.construction.setSelected(a, true);
        action(new Delete()).perform(f.view, false);
        assertEquals(Arrays.asList(b), f.context.construction.elements);

        // One undo brings back both a and line, so the delete was recorded as a single step.
        action(new Undo()).perform(f.view, false);
        assertTrue(has(a, b, line));
        action(new Redo()).perform(f.view, false);
        assertFalse(has(a) || has(line));
    }

    @Test
    void clearAllEmptiesTheConstruction() {
        f.construct(new Join(), f.point(0, 0), f.point(1, 0));
        action(new ClearAll()).perform(f.view, false);
        assertTrue(f.context.construction.elements.isEmpty());
    }

    @Test
    void undoAndRedoTakeTheLatestStepFirstAndFailWhenThereIsNone() {
        // A fresh history has nothing to undo.
        assertFalse(f.context.history.undo());
        PGElement a = f.point(0, 0);
        PGElement b = f.point(1, 0);
        // Each added point is its own step, and steps are undone newest first: b, then a.
        assertTrue(f.context.history.undo());
        assertTrue(has(a) && !has(b));
        assertTrue(f.context.history.undo());
        assertFalse(has(a));
        assertFalse(f.context.history.undo());
        // The Undo action runs with nothing left to undo, and the redo after it can still restore
        // a.
        action(new Undo()).perform(f.view, false);
        assertTrue(f.context.history.redo());
        assertTrue(has(a) && !has(b));
        // Adding a new point clears what could be redone, so b cannot come back.
        f.point(2, 0);
        assertFalse(f.context.history.redo());
    }
}
