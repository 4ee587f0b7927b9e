/*
 * Holds the elements a mode picked, in pick order, and answers by element type: the i-th point or
 * line among them, and how many points, circles and lines there are. Picking replaces the whole
 * list.
 */
package de.telnetec.ports;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The elements a mode picked, in the order they were picked.
 */
public class Selection extends ArrayList<PGElement> {

    /**
     * Makes elements the picked ones.
     */
    public final void select(PGElement[] elements) {
        // Clearing first makes select replace the earlier picks instead of adding to them.
        clear();
        addAll(Arrays.asList(elements));
    }

    public final PGElement[] getElements() {
        return toArray(new PGElement[size()]);
    }

    /**
     * @return the i-th point among the picked elements
     */
    public final Point2 getPoint(int i) {
        for (PGElement e : this) {
            // i counts down only on points, so for the picks [line, A, B] getPoint(1) skips the
            // line, passes A with i going from 1 to 0, and returns B.
            if (e instanceof Point2 && i-- == 0) {
                return (Point2) e;
            }
        }
        // Reached when fewer than i + 1 points were picked, including on an empty selection or a
        // negative i.
        throw new IndexOutOfBoundsException();
    }

    /**
     * @return the i-th line among the picked elements
     */
    public final Line getLine(int i) {
        for (PGElement e : this) {
            if (e instanceof Line && i-- == 0) {
                return (Line) e;
            }
        }
        throw new IndexOutOfBoundsException();
    }

    public final int countPoints() {
        int n = 0;
        for (PGElement e : this) {
            if (e instanceof Point2) {
                n++;
            }
        }
        return n;
    }

    public final int countCircles() {
        int n = 0;
        for (PGElement e : this) {
            if (e instanceof Circle) {
                n++;
            }
        }
        return n;
    }

    public final int countLines() {
        int n = 0;
        for (PGElement e : this) {
            if (e instanceof Line) {
                n++;
            }
        }
        return n;
    }
}
