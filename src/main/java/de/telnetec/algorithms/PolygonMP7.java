package de.telnetec.algorithms;

/**
 * The regular 7-gon with a centre and a vertex.
 */
public class PolygonMP7 extends PolygonMP {

    public PolygonMP7() {
        super(7, 1);
    }
}
