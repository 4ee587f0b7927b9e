package de.telnetec.geometry;

/**
 * The arguments a stroke algorithm is evaluated with.
 */
public final class EvaluationArgs {
}
