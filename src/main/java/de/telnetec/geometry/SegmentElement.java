package de.telnetec.geometry;

import de.telnetec.math.Vec;

/**
 * The part of a line between two points: position holds the line, start and end the positions
 * of its two ends.
 */
public class SegmentElement extends Line {

    public final Vec start = new Vec(), end = new Vec();

    /** Puts the ends at a and b and the line through them. */
    public final void set(Vec a, Vec b) {
        start.assign(a);
        end.assign(b);
        position.cross(start, end);
    }

    /** @return n new segments */
    public static PGElement[] make(int n) {
        PGElement[] out = new PGElement[n];
        for (int i = 0; i < n; i++) {
            out[i] = new SegmentElement();
        }
        return out;
    }
}
