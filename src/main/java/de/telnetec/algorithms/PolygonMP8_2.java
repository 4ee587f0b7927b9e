package de.telnetec.algorithms;

/**
 * The star polygon {8/2} with a centre and a vertex.
 */
public class PolygonMP8_2 extends PolygonMP {

    public PolygonMP8_2() {
        super(8, 2);
    }
}
