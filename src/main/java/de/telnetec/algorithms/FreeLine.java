package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * A line that depends on nothing; moving it shifts it parallel through the new place.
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

    @Override
    public void refreshPosition() {
        // (a, b, c) through the place p: c = -(a px + b py) / pz
        Vec l = outputs[0].position, p = place.normalized();
        l.zRe = -(l.xRe * p.xRe + l.yRe * p.yRe);
        l.zIm = 0;
    }

    /** A free line has nothing to follow: it keeps its position. */
    @Override
    public void recalculate() {
    }
}
