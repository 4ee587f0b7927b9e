package de.telnetec.ports;

import java.awt.Point;
import java.awt.event.KeyEvent;

/**
 * An object in a view that handles the keys and the pointer itself while the Move mode has it.
 * Pointer positions are screen positions in the view.
 */
public interface InteractiveObject {

    void keyPressed(KeyEvent e);

    void keyReleased(KeyEvent e);

    void keyTyped(KeyEvent e);

    void pointerPressed(Point p);

    void pointerDragged(Point p);

    void pointerReleased(Point p);
}
