package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;

/**
 * A line that depends on nothing: it stays where it was put.
 */
public class FreeLine extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[0];
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Line() };
    }

    /** A free line has nothing to follow: it keeps its position. */
    @Override
    public void recalculate() {
    }
}
