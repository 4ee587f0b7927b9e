package de.telnetec.geometry;

import de.telnetec.math.Complex;

/**
 * A circle: position holds the centre, squaredRadius the squared radius (complex, so a circle
 * through imaginary points can still be carried on).
 */
public class Circle extends Element {

    public final Complex squaredRadius = new Complex();

    /** @return the real radius, e.g. 5 for a squared radius of 25 */
    public final double radius() {
        return Math.sqrt(Math.abs(squaredRadius.real));
    }
}
