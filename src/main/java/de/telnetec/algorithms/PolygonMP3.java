package de.telnetec.algorithms;

/**
 * The regular 3-gon with a centre and a vertex.
 */
public class PolygonMP3 extends PolygonMP {

    public PolygonMP3() {
        super(3, 1);
    }
}
