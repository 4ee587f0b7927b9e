package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.TransformElement;
import de.telnetec.math.Vec;

import java.util.Arrays;

/**
 * The projective transformation that maps four points to four others; the inputs are the pairs
 * p1, q1, p2, q2, p3, q3, p4, q4 with pi mapped to qi.
 */
public class TrProjection extends Algorithm {

    /** 1 when the points are in general position and the transformation exists, else 0. */
    public int resultCount;

    @Override
    protected Class[] signature() {
        Class[] kinds = new Class[8];
        Arrays.fill(kinds, PointElement.class);
        return kinds;
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new TransformElement() };
    }

    /**
     * With P the matrix taking (1,0,0), (0,1,0), (0,0,1), (1,1,1) to p1..p4 and Q the same for
     * q1..q4, the transformation is Q P^-1.
     */
    @Override
    public void recalculate() {
        double[][] p = basis(0), q = basis(1);
        double[][] inverse = p == null ? null : invert(p);
        resultCount = q == null || inverse == null ? 0 : 1;
        if (resultCount == 1) {
            double[][] m = ((TransformElement) outputs[0]).matrix;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    m[i][j] = q[i][0] * inverse[0][j] + q[i][1] * inverse[1][j] + q[i][2] * inverse[2][j];
                }
            }
        }
    }

    /** @return the columns s1 a1, s2 a2, s3 a3 with s1 a1 + s2 a2 + s3 a3 = a4, or null */
    private double[][] basis(int offset) {
        double[][] a = new double[3][3];
        for (int j = 0; j < 3; j++) {
            Vec v = inputs[2 * j + offset].position;
            a[0][j] = v.xRe; a[1][j] = v.yRe; a[2][j] = v.zRe;
        }
        double[][] inverse = invert(a);
        if (inverse == null) {
            return null;
        }
        Vec v = inputs[6 + offset].position;
        for (int j = 0; j < 3; j++) {
            double s = inverse[j][0] * v.xRe + inverse[j][1] * v.yRe + inverse[j][2] * v.zRe;
            if (Math.abs(s) < 1e-12) {
                return null;
            }
            for (int i = 0; i < 3; i++) {
                a[i][j] *= s;
            }
        }
        return a;
    }

    /** @return the inverse of the 3x3 matrix, or null when it is singular */
    private static double[][] invert(double[][] a) {
        double[][] c = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int i1 = (i + 1) % 3, i2 = (i + 2) % 3, j1 = (j + 1) % 3, j2 = (j + 2) % 3;
                c[j][i] = a[i1][j1] * a[i2][j2] - a[i1][j2] * a[i2][j1];
            }
        }
        double det = a[0][0] * c[0][0] + a[0][1] * c[1][0] + a[0][2] * c[2][0];
        if (Math.abs(det) < 1e-12) {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                c[i][j] /= det;
            }
        }
        return c;
    }
}
