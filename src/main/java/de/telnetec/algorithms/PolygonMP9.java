package de.telnetec.algorithms;

/**
 * The regular 9-gon with a centre and a vertex.
 */
public class PolygonMP9 extends PolygonMP {

    public PolygonMP9() {
        super(9, 1);
    }
}
