package de.telnetec.algorithms;

import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.TransformElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The rotation about the meet of two lines that turns the first line onto the second.
 */
public class TrRotationLL extends Algorithm {

    /**
     * Which of the two rotations that take the first line onto the second: 0 turns
     * counter-clockwise by the angle from the first line to the second (0 up to pi), 1 by that
     * angle less pi, i.e. the other way round.
     */
    public int result;

    /** @return the status key suffix: how many lines the chain has, 0, 1 or 2 */
    public final String describe(ElementChain chain) {
        return chain.getLine(0) == null ? "0" : chain.getLine(1) == null ? "1" : "2";
    }

    /** @return whether the chain has two different lines to rotate one onto the other */
    public final boolean isApplicable(ElementChain chain) {
        return chain.getLine(1) != null && chain.getLine(0) != chain.getLine(1);
    }

    @Override
    protected Class[] signature() {
        return new Class[] { Line.class, Line.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new TransformElement() };
    }

    /** The matrix: move the centre to the origin, turn, move it back. */
    @Override
    public void recalculate() {
        Complex angle = new Complex();
        transform.computeAngle(inputs[0].position, inputs[1].position, angle);
        double a = angle.imag - (result == 1 ? Math.PI : 0), cos = Math.cos(a), sin = Math.sin(a);
        Vec c = inputs[2].position.normalized();
        double[][] m = ((TransformElement) outputs[0]).matrix;
        m[0][0] = cos; m[0][1] = -sin; m[0][2] = c.xRe - cos * c.xRe + sin * c.yRe;
        m[1][0] = sin; m[1][1] = cos; m[1][2] = c.yRe - sin * c.xRe - cos * c.yRe;
        m[2][0] = 0; m[2][1] = 0; m[2][2] = 1;
    }
}
