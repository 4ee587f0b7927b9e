package de.telnetec.geometry;

import de.telnetec.math.Affine2;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The hyperbolic plane in the Klein model: the inside of the unit circle. No view of the program
 * shows it; only the distance is measured.
 */
public class Hyperbolic extends Transform {

    /** The Cayley-Klein distance acosh(&lt;a,b&gt; / sqrt(&lt;a,a&gt; &lt;b,b&gt;)) of the unit circle. */
    @Override
    public void distance(Vec a, Vec b, Complex out) {
        Vec p = a.normalized(), q = b.normalized();
        double ab = 1 - p.xRe * q.xRe - p.yRe * q.yRe;
        double aa = 1 - p.xRe * p.xRe - p.yRe * p.yRe, bb = 1 - q.xRe * q.xRe - q.yRe * q.yRe;
        double c = ab / Math.sqrt(aa * bb);
        out.set(Math.log(c + Math.sqrt(c * c - 1)));
    }

    @Override
    public void buildCircle(Vec center, Complex squaredRadius, Affine2 m) {
        throw new UnsupportedOperationException("hyperbolic circles");
    }

    @Override
    public void computeAngle(Vec to, Vec from, Complex out) {
        throw new UnsupportedOperationException("hyperbolic angles");
    }
}
