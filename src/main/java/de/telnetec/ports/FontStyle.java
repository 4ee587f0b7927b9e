package de.telnetec.ports;

/**
 * The font an element's text is set in, shared by the styles copied from one another.
 */
public final class FontStyle {
}
