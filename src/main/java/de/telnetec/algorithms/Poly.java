package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.SegmentElement;

import java.util.Arrays;

/**
 * The closed polygon through a path of points: a side from each point to the next and from the
 * last back to the first.
 */
public class Poly extends Algorithm implements DefinableSequence {

    @Override
    protected Class[] signature() {
        Class[] kinds = new Class[inputs.length];
        Arrays.fill(kinds, PointElement.class);
        return kinds;
    }

    @Override
    protected PGElement[] newOutputs() {
        return SegmentElement.make(inputs.length);
    }

    @Override
    public void recalculate() {
        for (int i = 0; i < outputs.length; i++) {
            PGElement next = inputs[(i + 1) % inputs.length];
            ((SegmentElement) outputs[i]).set(inputs[i].position, next.position);
        }
    }
}
