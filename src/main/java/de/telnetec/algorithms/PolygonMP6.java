package de.telnetec.algorithms;

/**
 * The regular 6-gon with a centre and a vertex.
 */
public class PolygonMP6 extends PolygonMP {

    public PolygonMP6() {
        super(6, 1);
    }
}
