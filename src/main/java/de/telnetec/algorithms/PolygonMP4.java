package de.telnetec.algorithms;

/**
 * The regular 4-gon with a centre and a vertex.
 */
public class PolygonMP4 extends PolygonMP {

    public PolygonMP4() {
        super(4, 1);
    }
}
