package de.telnetec.strokes;

/**
 * What a stroke algorithm is evaluated in.
 */
public interface StrokeContext {
}
