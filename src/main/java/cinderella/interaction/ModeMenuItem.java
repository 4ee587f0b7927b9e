/*
 * A menu item that hands its mode to the target's selectMode when chosen; mode and target are
 * fixed at construction.
 */
package cinderella.interaction;

import de.telnetec.modes.AbstractMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * A menu item that makes its mode the target's mode.
 */
public final class ModeMenuItem extends JMenuItem implements ActionListener {

    private final MenuTarget target;

    private final AbstractMode mode;

    public ModeMenuItem(String label, MenuTarget target, AbstractMode mode) {
        super(label);
        this.target = target;
        this.mode = mode;
        // The item listens to itself, so every click reaches actionPerformed without outside
        // wiring.
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.selectMode(mode);
    }
}
