package de.telnetec.geometry;

/**
 * A view on an inspectable object that shows its attributes again when asked.
 */
public interface Inspector {

    void refresh();
}
