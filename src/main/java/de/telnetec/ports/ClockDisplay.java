/*
 * Paints a time string as HH:MM:SS in a bold 40-point monospaced font with its baseline at (10,
 * 50). drawBackground sizes a rounded box from the font metrics of the current text, and setTime
 * replaces that text.
 */
package de.telnetec.ports;

import cinderella.interaction.FontLoader;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

public final class ClockDisplay implements Drawable {
	private Font font = new Font("Monospaced", Font.BOLD, 40);
	private String timeText = "00:00:00";
	private int padding = 5;

	static {
		FontLoader.load();
	}

	@Override
	public final void drawBackground(Graphics2D g, Document port) {
		FontMetrics fm = g.getFontMetrics(font);

		int width = fm.stringWidth(timeText);
		int ascent = fm.getAscent();

		// background
		g.setColor(port.colorScheme.fillColor(0.1));
		g.fillRoundRect(10 - padding, 50 - ascent - padding, width + 2 * padding, ascent + 2 * padding, padding,
				padding);
	}

	@Override
	public final void draw(Graphics2D g, Document port) {
		Font oldFont = g.getFont();
		g.setFont(font);
		g.drawString(timeText, 10, 50);
		g.setFont(oldFont);
	}

	public final void setTime(long h, long min, long sec) {
		DecimalFormat df = new DecimalFormat("00");
		// Each part gets at least two digits, so 7 gives "07", while 125 stays "125".
		timeText = df.format(h).concat(":").concat(df.format(min)).concat(":").concat(df.format(sec));
	}
}
