/*
 * Holds a mutable x, y pair that every method changes in place rather than returning a new object,
 * so a holder can keep one instance and keep updating it.
 */
package de.telnetec.math;

/**
 * A point of the plane in screen or drawing coordinates.
 */
public final class Bounds {

    public double x;

    public double y;

    public Bounds() {
    }

    public Bounds(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final void set(Bounds other) {
        x = other.x;
        y = other.y;
    }

    public final void translate(double dx, double dy) {
        x += dx;
        y += dy;
    }

    /**
     * Scales about the origin, so (2, -3) scaled by 2 becomes (4, -6).
     */
    public final void scale(double factor) {
        x *= factor;
        y *= factor;
    }
}
