package cinderella.interaction;

import java.awt.Frame;

import javax.swing.JMenuItem;

/**
 * A menu item of an action, made for the menu bar of one window.
 */
public final class CommandMenuItem extends JMenuItem {

    private final Frame owner;

    public CommandMenuItem(String label, Frame owner) {
        super(label);
        this.owner = owner;
    }

    /**
     * @return the window whose menu holds the item, or null
     */
    public Frame getOwnerWindow() {
        return owner;
    }
}
