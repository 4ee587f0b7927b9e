package de.telnetec.geometry;

import de.telnetec.math.Affine2;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The flat plane: distances and angles of the drawing as they are, circles with one centre and a
 * unique midpoint between two points.
 */
public class Kernel extends Transform {

    @Override
    public void distance(Vec a, Vec b, Complex out) {
        Vec p = a.normalized(), q = b.normalized();
        double dx = p.xRe - q.xRe, dy = p.yRe - q.yRe;
        out.set(Math.sqrt(dx * dx + dy * dy));
    }

    @Override
    public void buildCircle(Vec center, Complex squaredRadius, Affine2 m) {
        Vec c = center.normalized();
        double[][] a = m.m;
        a[0][0] = 1; a[0][1] = 0; a[0][2] = -c.xRe;
        a[1][0] = 0; a[1][1] = 1; a[1][2] = -c.yRe;
        a[2][0] = -c.xRe; a[2][1] = -c.yRe;
        a[2][2] = c.xRe * c.xRe + c.yRe * c.yRe - squaredRadius.real;
    }

    @Override
    public void computeAngle(Vec to, Vec from, Complex out) {
        // a line (a, b, c) runs in the direction (b, -a)
        double angle = Math.atan2(-from.xRe, from.yRe) - Math.atan2(-to.xRe, to.yRe);
        angle %= Math.PI;
        out.real = 0;
        out.imag = angle < 0 ? angle + Math.PI : angle;
    }
}
