package cinderella.interaction;

import de.telnetec.modes.AbstractMode;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A toolbar button that makes its mode the target's mode. It stays pressed while its mode is
 * the target's mode. Without a target (in an applet) it switches the mode of its mode's context.
 */
public final class ModeButton extends JToggleButton implements ActionListener {

    private final MenuTarget target;

    private final AbstractMode mode;

    ModeButton(MenuTarget target, AbstractMode mode, String label, Icon icon) {
        super(label, icon);
        this.target = target;
        this.mode = mode;
        setFocusable(false);
        setMargin(new Insets(2, 2, 2, 2));
        addActionListener(this);
    }

    public AbstractMode getMode() {
        return mode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (target != null) {
            target.selectMode(mode);
        } else {
            switchMode(mode);
        }
    }

    /**
     * Deactivates the context's primary mode and makes the mode the primary one, activated.
     */
    static void switchMode(AbstractMode mode) {
        if (mode.context.primaryMode.current != null) {
            mode.context.primaryMode.current.deactivate();
        }
        mode.context.primaryMode.set(mode);
        mode.activate();
        mode.showStatus();
        mode.context.changes.fire();
    }
}
