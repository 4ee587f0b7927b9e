package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.TextElement;

/**
 * The algorithm of a text that holds a formula. It shows the formula; clicking such a text while
 * another text is entered inserts the formula there.
 */
public class Calculation extends Algorithm {

    protected String text = "";

    @Override
    protected Class[] signature() {
        return new Class[0];
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new TextElement() };
    }

    public final String getText() {
        return text;
    }

    @Override
    public void recalculate() {
        ((TextElement) outputs[0]).text = text;
    }
}
