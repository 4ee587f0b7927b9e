package de.telnetec.algorithms;

/**
 * The regular 5-gon with a centre and a vertex.
 */
public class PolygonMP5 extends PolygonMP {

    public PolygonMP5() {
        super(5, 1);
    }
}
