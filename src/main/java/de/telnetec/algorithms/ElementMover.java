package de.telnetec.algorithms;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;

/**
 * The algorithm of an element that the user places: a move puts the element where the pointer is
 * (a point lying on another element goes to the nearest place on it), and what depends on it
 * follows when the construction is recomputed.
 */
public abstract class ElementMover extends Algorithm {

    /**
     * Puts the outputs at the place they were moved to.
     */
    @Override
    public void refreshPosition() {
        for (PGElement e : outputs) {
            e.position.assign(place);
        }
        recalculate();
    }

    /**
     * A point lying on another element goes back onto it, e.g. after that element moved.
     */
    @Override
    public void recalculate() {
        for (PGElement e : outputs) {
            if (e instanceof AbstractDockablePG) {
                ((AbstractDockablePG) e).snapToDock();
            }
        }
    }

    /**
     * Recomputes the construction, so every element depending on the moved one follows.
     */
    public final void apply(ElementChain construction) {
        construction.recalculate();
    }
}
