package de.telnetec.algorithms;

/**
 * The regular 8-gon with a centre and a vertex.
 */
public class PolygonMP8 extends PolygonMP {

    public PolygonMP8() {
        super(8, 1);
    }
}
