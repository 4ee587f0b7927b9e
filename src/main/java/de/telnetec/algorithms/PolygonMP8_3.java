package de.telnetec.algorithms;

/**
 * The star polygon {8/3} with a centre and a vertex.
 */
public class PolygonMP8_3 extends PolygonMP {

    public PolygonMP8_3() {
        super(8, 3);
    }
}
