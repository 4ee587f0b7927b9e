package de.telnetec.geometry;

import de.telnetec.math.Vec;

/**
 * The part of a line between two points: position holds the line, start and end the positions
 * of its two ends.
 */
public class SegmentElement extends Line {

    public final Vec start = new Vec(), end = new Vec();
}
