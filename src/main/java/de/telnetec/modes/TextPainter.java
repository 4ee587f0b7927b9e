/*
 * Draws a vector's formatted text in dark gray, 10 pixels to the right of and 10 pixels above the
 * screen position given to setPosition. setPosition must be called before the first draw. Nothing
 * is drawn as an overlay.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A kind of Drawable that prints a text near a defined position.
 * 
 * @see de.telnetec.ports.Drawable
 */
final class TextPainter implements Drawable {

  private int screenX;

  private int screenY;

  private Vec position;

  public final void setPosition(double x, double y, Vec position) {
    // The casts cut off the fraction, so 12.7 becomes 12.
    screenX = (int) x;
    screenY = (int) y;
    this.position = position;
  }

  @Override
  public final void draw(Graphics2D g, Document p) {
    g.setColor(Color.darkGray);
    g.drawString(position.format(), screenX + 10, screenY - 10);
  }

  @Override
  public final void drawOverlay(Graphics2D g, Document p) {
  }

}
