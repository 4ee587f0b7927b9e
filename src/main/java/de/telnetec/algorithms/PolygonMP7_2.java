package de.telnetec.algorithms;

/**
 * The star polygon {7/2} with a centre and a vertex.
 */
public class PolygonMP7_2 extends PolygonMP {

    public PolygonMP7_2() {
        super(7, 2);
    }
}
