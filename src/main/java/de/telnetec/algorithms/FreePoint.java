package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;

/**
 * A point that depends on nothing: it stays where it was moved to, or on the line or circle it
 * is docked on.
 */
public class FreePoint extends ElementMover {

    @Override
    protected Class[] signature() {
        return new Class[0];
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Point2() };
    }
}
