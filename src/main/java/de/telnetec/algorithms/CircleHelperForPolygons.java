package de.telnetec.algorithms;

import de.telnetec.math.Complex;

/**
 * For a regular polygon with a vertex and the midpoint of a side from it: the circle around the
 * vertex on which the polygon's centre lies, its radius being the circumradius
 * |vertex - midpoint| / sin(pi / sides).
 */
public class CircleHelperForPolygons extends CircleMP {

    private int sides = 3;

    public final void setSides(int sides) {
        this.sides = sides;
    }

    @Override
    protected void squaredRadius(Complex out) {
        super.squaredRadius(out);
        double sin = Math.sin(Math.PI / sides);
        out.real /= sin * sin;
        out.imag /= sin * sin;
    }
}
