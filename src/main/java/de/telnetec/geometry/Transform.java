package de.telnetec.geometry;

import de.telnetec.math.Affine2;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The geometry a construction is drawn in: how distances, angles and circles are measured. The
 * elements themselves are computed in complex homogeneous coordinates the same way in every
 * geometry.
 */
public abstract class Transform {

    public static final Transform EUCLIDEAN = new Euclidean();

    /** The plane without a chosen unit of angle: measured like the Euclidean one. */
    public static final Transform AFFINE = new Kernel();

    /** Sets out to the distance of the points a and b. */
    public abstract void distance(Vec a, Vec b, Complex out);

    /** Fills m with the circle around center with the squared radius. */
    public abstract void buildCircle(Vec center, Complex squaredRadius, Affine2 m);

    /**
     * Sets out.imag to the angle (0 up to pi) by which the line from must turn clockwise
     * to run along the line to; out.real is 0.
     */
    public abstract void computeAngle(Vec to, Vec from, Complex out);
}
