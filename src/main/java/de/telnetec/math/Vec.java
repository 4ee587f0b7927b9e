package de.telnetec.math;

import cinderella.interaction.BaseVector;

/**
 * A point or line of the projective plane in complex homogeneous coordinates (x, y, z), each
 * coordinate with a real and an imaginary part. A finite point of the drawing (x, y) is
 * (x, y, 1) or any multiple of it.
 */
public class Vec implements Vector2, BaseVector {

    public double xRe, xIm, yRe, yIm, zRe, zIm;

    public Vec() {
    }

    /**
     * Creates the real vector (x, y, z).
     */
    public Vec(double x, double y, double z) {
        xRe = x;
        yRe = y;
        zRe = z;
    }

    /**
     * Copies all six parts of <code>v</code> into this.
     * @return this
     */
    public final Vec assign(Vec v) {
        xRe = v.xRe; xIm = v.xIm;
        yRe = v.yRe; yIm = v.yIm;
        zRe = v.zRe; zIm = v.zIm;
        return this;
    }

    /**
     * Sets this to the real vector (x, y, z).
     * @return this
     */
    public final Vec assign(double x, double y, double z) {
        xRe = x; xIm = 0;
        yRe = y; yIm = 0;
        zRe = z; zIm = 0;
        return this;
    }

    /** @return this, after adding <code>v</code> part by part */
    public final Vec add(Vec v) {
        xRe += v.xRe; xIm += v.xIm;
        yRe += v.yRe; yIm += v.yIm;
        zRe += v.zRe; zIm += v.zIm;
        return this;
    }

    /** @return this, after subtracting <code>v</code> part by part */
    public final Vec subtract(Vec v) {
        xRe -= v.xRe; xIm -= v.xIm;
        yRe -= v.yRe; yIm -= v.yIm;
        zRe -= v.zRe; zIm -= v.zIm;
        return this;
    }

    /**
     * Scales this so that z is 1, e.g. (4, 6, 2) becomes (2, 3, 1). A vector with z = 0 (a point
     * at infinity) is left as it is.
     * @return this
     */
    public final Vec normalize() {
        double n = zRe * zRe + zIm * zIm;
        if (n == 0) {
            return this;
        }
        // multiply each coordinate by 1/z = conj(z)/|z|^2
        double re = zRe / n, im = -zIm / n, t;
        t = xRe * re - xIm * im; xIm = xRe * im + xIm * re; xRe = t;
        t = yRe * re - yIm * im; yIm = yRe * im + yIm * re; yRe = t;
        zRe = 1;
        zIm = 0;
        return this;
    }

    @Override
    public final Vec normalized() {
        return new Vec().assign(this).normalize();
    }

    /**
     * Sets this to the cross product a x b: the line through two points, or the meet of two
     * lines. The arguments may be this.
     * @return this
     */
    public final Vec cross(Vec a, Vec b) {
        double rx = a.yRe * b.zRe - a.yIm * b.zIm - (a.zRe * b.yRe - a.zIm * b.yIm);
        double ix = a.yRe * b.zIm + a.yIm * b.zRe - (a.zRe * b.yIm + a.zIm * b.yRe);
        double ry = a.zRe * b.xRe - a.zIm * b.xIm - (a.xRe * b.zRe - a.xIm * b.zIm);
        double iy = a.zRe * b.xIm + a.zIm * b.xRe - (a.xRe * b.zIm + a.xIm * b.zRe);
        double rz = a.xRe * b.yRe - a.xIm * b.yIm - (a.yRe * b.xRe - a.yIm * b.xIm);
        double iz = a.xRe * b.yIm + a.xIm * b.yRe - (a.yRe * b.xIm + a.yIm * b.xRe);
        xRe = rx; xIm = ix; yRe = ry; yIm = iy; zRe = rz; zIm = iz;
        return this;
    }

    /**
     * @return a new vector a + s * b, e.g. a base point plus a multiple of a direction
     */
    public final Vec combine(Vec a, Vec b, double s) {
        Vec r = new Vec().assign(b);
        r.xRe *= s; r.xIm *= s; r.yRe *= s; r.yIm *= s; r.zRe *= s; r.zIm *= s;
        return r.add(a);
    }

    /**
     * Sets this to (1 - t) a + t b, part by part; t = 0 gives a, t = 1 gives b.
     * @return this
     */
    public final Vec interpolate(BaseVector from, BaseVector to, double t) {
        Vec a = (Vec) from, b = (Vec) to;
        double s = 1 - t;
        xRe = s * a.xRe + t * b.xRe; xIm = s * a.xIm + t * b.xIm;
        yRe = s * a.yRe + t * b.yRe; yIm = s * a.yIm + t * b.yIm;
        zRe = s * a.zRe + t * b.zRe; zIm = s * a.zIm + t * b.zIm;
        return this;
    }

    /** @return whether all six parts are 0 */
    public final boolean isZero() {
        return xRe == 0 && xIm == 0 && yRe == 0 && yIm == 0 && zRe == 0 && zIm == 0;
    }

    /**
     * @return whether v is a multiple of this, i.e. the same projective point (their cross
     *         product vanishes up to rounding)
     */
    public final boolean sameAs(Vec v) {
        return new Vec().cross(this, v).squaredNorm() <= 1e-20 * squaredNorm() * v.squaredNorm();
    }

    private double squaredNorm() {
        return xRe * xRe + xIm * xIm + yRe * yRe + yIm * yIm + zRe * zRe + zIm * zIm;
    }

    /**
     * @return the point as text, e.g. "(2.50, -1.00)"; a point at infinity as "(x : y : 0)"
     */
    public final String format() {
        Vec n = normalized();
        if (n.zRe != 1) {
            return String.format("(%.2f : %.2f : 0)", xRe, yRe);
        }
        return String.format("(%.2f, %.2f)", n.xRe, n.yRe);
    }
}
