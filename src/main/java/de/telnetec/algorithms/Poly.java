package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.SegmentElement;

/**
 * The closed polygon through a path of points: a side from each point to the next and from the
 * last back to the first.
 */
public class Poly extends Algorithm implements DefinableSequence {

    @Override
    protected Class[] signature() {
        Class[] kinds = new Class[inputs.length];
        java.util.Arrays.fill(kinds, PointElement.class);
        return kinds;
    }

    @Override
    protected PGElement[] newOutputs() {
        PGElement[] out = new PGElement[inputs.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = new SegmentElement();
        }
        return out;
    }

    @Override
    public void recalculate() {
        for (int i = 0; i < outputs.length; i++) {
            SegmentElement s = (SegmentElement) outputs[i];
            s.start.assign(inputs[i].position);
            s.end.assign(inputs[(i + 1) % inputs.length].position);
            s.position.cross(s.start, s.end);
        }
    }
}
