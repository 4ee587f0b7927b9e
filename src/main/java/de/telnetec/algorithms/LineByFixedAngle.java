package de.telnetec.algorithms;

import cinderella.interaction.Parameter;

import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The line through a point that makes a given angle (in radians, counter-clockwise) with a line.
 * The user types the angle in degrees.
 */
public class LineByFixedAngle extends Orthogonal implements ParameterizableAlgorithm {

    public static final Parameter ANGLE = new Parameter("angle");

    private double angle = Math.PI / 4;

    /**
     * Turns the direction (b, -a) of the line by the angle, takes it as a point at infinity and
     * joins it with the point.
     */
    @Override
    public void recalculate() {
        Vec l = inputs[0].position, d = new Vec();
        double cos = Math.cos(angle), sin = Math.sin(angle);
        d.xRe = l.yRe * cos + l.xRe * sin;
        d.xIm = l.yIm * cos + l.xIm * sin;
        d.yRe = l.yRe * sin - l.xRe * cos;
        d.yIm = l.yIm * sin - l.xIm * cos;
        outputs[0].position.cross(inputs[1].position, d);
    }

    @Override
    public final Complex getValue() {
        return new Complex(angle);
    }

    @Override
    public final void setValue(Complex value) {
        angle = value.real;
    }

    @Override
    public final String getPrefix() {
        return "(";
    }

    /** Degrees to radians. */
    @Override
    public final String getSuffix() {
        return ")*pi/180";
    }

    @Override
    public final String getDefaultText() {
        return "45";
    }

    @Override
    public final Parameter getParameterType() {
        return ANGLE;
    }
}
