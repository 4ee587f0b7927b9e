/*
 * Makes a circle from one point and a stored complex radius. The parameter machinery reads that
 * radius with getValue and writes it with setValue, and squaredRadius squares it for the circle.
 */
package de.telnetec.algorithms;

import cinderella.interaction.Parameter;

import de.telnetec.geometry.PointElement;
import de.telnetec.math.Complex;

/**
 * The circle around a point with a given radius.
 */
public class CircleByFixedRadius extends CircleMP implements ParameterizableAlgorithm {

    public static final Parameter RADIUS = new Parameter("radius");

    private final Complex radius = new Complex(1);

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class };
    }

    @Override
    protected void squaredRadius(Complex out) {
        // Complex square (a+bi)² = a²−b² + 2abi; radius 3 gives 9, and the default of 1 gives 1.
        out.real = radius.real * radius.real - radius.imag * radius.imag;
        out.imag = 2 * radius.real * radius.imag;
    }

    @Override
    public final Complex getValue() {
        // Returns a copy, so callers change the radius only through setValue.
        return new Complex(radius);
    }

    @Override
    public final void setValue(Complex value) {
        // Copies both parts instead of keeping value, so later changes to the caller's object
        // leave the circle alone.
        radius.real = value.real;
        radius.imag = value.imag;
    }

    @Override
    public final String getPrefix() {
        return "(";
    }

    @Override
    public final String getSuffix() {
        return ")";
    }

    @Override
    public final String getDefaultText() {
        return "1";
    }

    @Override
    public final Parameter getParameterType() {
        return RADIUS;
    }
}
