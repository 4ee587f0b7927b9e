/*
 * Checks the highlight pen: a drag across the view must change a pixel on its path, and leaving
 * the mode must bring back that pixel's first colour.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class HighlightTest {

    private final EditFixture f = new EditFixture();

    private int pixelAt(int x, int y) {
        BufferedImage image = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
        f.view.paint(image.getGraphics());
        // Each call paints the view into a new image, and the mask drops the alpha byte so colours
        // compare as plain RGB.
        return image.getRGB(x, y) & 0xffffff;
    }

    @Test
    void dragDrawsAStrokeOverTheViewUntilTheModeIsLeft() {
        Highlight pen = f.start(new Highlight());
        int blank = pixelAt(100, 50);
        f.drag(pen, new Point(50, 50), new Point(150, 50), 0);
        assertNotEquals(blank, pixelAt(100, 50));
        pen.deactivate();
        assertEquals(blank, pixelAt(100, 50));
    }
}
