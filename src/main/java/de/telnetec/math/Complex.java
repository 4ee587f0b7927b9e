package de.telnetec.math;

/**
 * A complex number with public parts.
 */
public final class Complex {

    public double real;

    public double imag;

    public Complex() {
    }

    public Complex(double real) {
        this.real = real;
    }

    public Complex(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    public Complex(Complex other) {
        real = other.real;
        imag = other.imag;
    }

    public final void set(double real) {
        this.real = real;
        imag = 0;
    }

    public final boolean isReal() {
        return imag == 0;
    }

    /** @return the absolute value */
    public final double abs() {
        return Math.hypot(real, imag);
    }

    /**
     * Sets this to the turn at <code>b</code> on the way from <code>a</code> to <code>c</code>,
     * the product of the leg b-a (conjugated) and the leg c-b: its argument is the turning angle,
     * its imaginary part is positive for a right (clockwise) turn and negative for a left turn.
     */
    public final void setFrom(Vec a, Vec b, Vec c) {
        double ax = b.xRe / b.zRe - a.xRe / a.zRe, ay = b.yRe / b.zRe - a.yRe / a.zRe;
        double cx = c.xRe / c.zRe - b.xRe / b.zRe, cy = c.yRe / c.zRe - b.yRe / b.zRe;
        real = ax * cx + ay * cy;
        imag = ay * cx - ax * cy;
    }
}
