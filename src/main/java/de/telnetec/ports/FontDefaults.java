package de.telnetec.ports;

import java.awt.Font;

/**
 * The fonts of the views: element labels and the texts modes draw.
 */
public final class FontDefaults {

	public static final Font defaultFont = new Font("SansSerif", Font.PLAIN, 14);

	public static final Font labelFont = defaultFont.deriveFont(Font.BOLD, 13f);

	private FontDefaults() {
	}
}
