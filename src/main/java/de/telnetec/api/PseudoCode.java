package de.telnetec.api;

import cinderella.interaction.Subobject;

import de.telnetec.api.examples.GraphAlgorithm;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The pseudo-code panel of a graph algorithm: its rows, with the row the algorithm is at
 * highlighted. A row given with a second string can be jumped to by that label.
 */
public final class PseudoCode implements Subobject {
    private final String[][] lines;
    private final GraphAlgorithm algorithm;
    private int current;
    private boolean shown = true;

    public PseudoCode(String[][] lines, GraphAlgorithm algorithm) {
        this.lines = lines;
        this.algorithm = algorithm;
    }

    public final boolean isShown() {
        return shown;
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
        algorithm.repaintView();
    }

    public final void jumpTo(String label) {
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length > 1 && lines[i][1].equals(label))
                current = i;
        }
    }

    /**
     * Moves to the next row. When the algorithm steps line by line, this waits for the next step.
     */
    public final void advance() {
        current++;
        if (algorithm.linestep)
            algorithm.pause();
    }

    @Override
    public final int paint(Graphics2D g, int x, int y) {
        if (!shown)
            return 0;
        int h = g.getFontMetrics().getHeight(), w = 0;
        for (String[] line : lines)
            w = Math.max(w, g.getFontMetrics().stringWidth(line[0]));
        g.setColor(new Color(255, 255, 255, 210));
        g.fillRect(x - 2, y, w + 4, lines.length * h);
        for (int i = 0; i < lines.length; i++) {
            if (i == current) {
                g.setColor(Color.yellow);
                g.fillRect(x - 2, y + i * h, g.getFontMetrics().stringWidth(lines[i][0]) + 4, h);
            }
            g.setColor(Color.black);
            g.drawString(lines[i][0], x, y + i * h + g.getFontMetrics().getAscent());
        }
        return lines.length * h + 4;
    }
}
