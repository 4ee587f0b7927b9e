package de.telnetec.algorithms;

/**
 * The star polygon {7/3} with a centre and a vertex.
 */
public class PolygonMP7_3 extends PolygonMP {

    public PolygonMP7_3() {
        super(7, 3);
    }
}
