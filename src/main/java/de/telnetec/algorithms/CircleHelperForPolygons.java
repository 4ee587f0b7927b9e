package de.telnetec.algorithms;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;

/**
 * For a regular polygon with a vertex and the midpoint of a side from it: the circle around the
 * vertex on which the polygon's centre lies, its radius being the circumradius
 * |vertex - midpoint| / sin(pi / sides).
 */
public class CircleHelperForPolygons extends Algorithm {

    private int sides = 3;

    public final void setSides(int sides) {
        this.sides = sides;
    }

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Circle() };
    }

    @Override
    public void recalculate() {
        Circle c = (Circle) outputs[0];
        c.position.assign(inputs[0].position);
        squaredDistance(inputs[0].position, inputs[1].position, c.radius2);
        double sin = Math.sin(Math.PI / sides);
        c.radius2.real /= sin * sin;
        c.radius2.imag /= sin * sin;
    }
}
