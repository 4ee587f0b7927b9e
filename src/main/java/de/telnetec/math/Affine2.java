package de.telnetec.math;

/**
 * A conic of the plane as its symmetric 3x3 matrix <code>m</code> (real): the points p with
 * p^T m p = 0. A circle with centre (cx, cy) and squared radius r^2 is
 * {{1, 0, -cx}, {0, 1, -cy}, {-cx, -cy, cx^2 + cy^2 - r^2}}.
 */
public final class Affine2 {

    public final double[][] m = new double[3][3];

    /**
     * Meets the conic with a real line (a, b, c). The two meeting points are base + dir and
     * base - dir (see {@link Vec#combine}); dir points the way (-b, a) runs along the line, so
     * for the line p x q through two finite points, base + dir is the one on the side of p.
     * When the line misses the conic, dir is imaginary.
     */
    public final void intersect(Vec line, Vec base, Vec dir) {
        double a = line.xRe, b = line.yRe, c = line.zRe, n = a * a + b * b;
        // the point of the line nearest the origin, and the line's direction
        double[] p = {-a * c / n, -b * c / n, 1}, d = {-b, a, 0};
        double dd = form(d, d), pd = form(p, d), pp = form(p, p);
        // p + t d is on the conic for dd t^2 + 2 pd t + pp = 0
        double t = -pd / dd, disc = pd * pd - dd * pp;
        base.assign(p[0] + t * d[0], p[1] + t * d[1], 1);
        double h = Math.sqrt(Math.abs(disc)) / dd;
        dir.assign(0, 0, 0);
        if (disc >= 0) {
            dir.xRe = h * d[0];
            dir.yRe = h * d[1];
        } else {
            dir.xIm = h * d[0];
            dir.yIm = h * d[1];
        }
    }

    private double form(double[] u, double[] v) {
        double s = 0;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                s += u[i] * m[i][j] * v[j];
            }
        }
        return s;
    }
}
