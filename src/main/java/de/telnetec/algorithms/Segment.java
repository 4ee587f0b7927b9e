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
        return new PGElement[] { new SegmentElement() };
    }

    @Override
    public void recalculate() {
        SegmentElement s = (SegmentElement) outputs[0];
        s.start.assign(inputs[0].position);
        s.end.assign(inputs[1].position);
        s.position.cross(s.start, s.end);
    }
}
