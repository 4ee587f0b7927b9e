package de.telnetec.algorithms;

import cinderella.interaction.Parameter;

import de.telnetec.math.Complex;

/**
 * An algorithm with a number the user types, e.g. a radius or an angle. The typed text is put
 * between the prefix and the suffix and evaluated; the result becomes the value.
 */
public interface ParameterizableAlgorithm {

    String getPrefix();

    String getSuffix();

    /** @return the text shown before the user typed anything */
    String getDefaultText();

    Parameter getParameterType();

    Complex getValue();

    void setValue(Complex value);
}
