package cinderella.interaction;

import de.telnetec.ports.ElementPainter;

import java.awt.Color;

/**
 * The colours an element's colour index picks from: the painters' palette.
 */
public final class ColorSet {
    public final Color[] palette = ElementPainter.PALETTE;
}
