package de.telnetec.algorithms;

/**
 * The star polygon {6/2} with a centre and a vertex.
 */
public class PolygonMP6_2 extends PolygonMP {

    public PolygonMP6_2() {
        super(6, 2);
    }
}
