package de.telnetec.animations;

import de.telnetec.math.Bounds;

import java.util.Vector;

/**
 * A path given as offsets from a point, in strokes (segments) drawn one after the other.
 */
public class Trajectory {
    /** The segments, each a Vector of Bounds offsets. */
    final Vector segments = new Vector();

    public final void newSegment() {
        segments.add(new Vector());
    }

    /** Adds an offset to the last segment. */
    public final void addPoint(Bounds offset) {
        ((Vector) segments.lastElement()).add(offset);
    }

    /** The number of offsets of all segments. */
    final int size() {
        int n = 0;
        for (Object s : segments)
            n += ((Vector) s).size();
        return n;
    }

    /** Offset number i, counted through all segments in order. */
    final Bounds get(int i) {
        for (Object s : segments) {
            Vector seg = (Vector) s;
            if (i < seg.size())
                return (Bounds) seg.get(i);
            i -= seg.size();
        }
        throw new IndexOutOfBoundsException();
    }
}
