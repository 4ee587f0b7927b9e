package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.SegmentElement;

/**
 * The segment between two points: the line through them, drawn from one to the other.
 */
public class Segment extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return SegmentElement.make(1);
    }

    @Override
    public void recalculate() {
        ((SegmentElement) outputs[0]).set(inputs[0].position, inputs[1].position);
    }
}
