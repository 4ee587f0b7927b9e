package de.telnetec.animations;

import de.telnetec.geometry.Point2;

/**
 * Marks the tip of a velocity arrow, so that the point is not taken for a mass.
 */
public final class TargetMarker {

    public TargetMarker(Point2 target) {
    }
}
