package de.telnetec.algorithms;

/**
 * The star polygon {5/2} with a centre and a vertex.
 */
public class PolygonMP5_2 extends PolygonMP {

    public PolygonMP5_2() {
        super(5, 2);
    }
}
