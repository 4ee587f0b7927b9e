package de.telnetec.api.examples;

/**
 * How graph distances are written.
 */
public final class DistanceFormat {

    private DistanceFormat() {
    }

    /** A whole distance as text; 999999999 or more stands for infinity. */
    public static String formatDistance(int distance) {
        return distance >= 999999999 ? "\u221e" : Integer.toString(distance);
    }
}
