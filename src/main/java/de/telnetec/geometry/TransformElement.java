package de.telnetec.geometry;

import de.telnetec.math.Vec;

/**
 * A transformation of the plane as an element of the construction: the real 3x3 matrix that maps
 * a point (in homogeneous coordinates) to its image. It is not drawn.
 */
public class TransformElement extends PGElement {

    public final double[][] matrix = new double[3][3];

    /**
     * Sets out to the image of the point p (the real and the imaginary part are mapped alike).
     * @return out
     */
    public final Vec apply(Vec p, Vec out) {
        double[][] m = matrix;
        double xr = p.xRe, yr = p.yRe, zr = p.zRe, xi = p.xIm, yi = p.yIm, zi = p.zIm;
        out.xRe = m[0][0] * xr + m[0][1] * yr + m[0][2] * zr;
        out.yRe = m[1][0] * xr + m[1][1] * yr + m[1][2] * zr;
        out.zRe = m[2][0] * xr + m[2][1] * yr + m[2][2] * zr;
        out.xIm = m[0][0] * xi + m[0][1] * yi + m[0][2] * zi;
        out.yIm = m[1][0] * xi + m[1][1] * yi + m[1][2] * zi;
        out.zIm = m[2][0] * xi + m[2][1] * yi + m[2][2] * zi;
        return out;
    }
}
