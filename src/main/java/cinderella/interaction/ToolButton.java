package cinderella.interaction;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A toolbar button that runs an action.
 */
public final class ToolButton extends JButton {

    ToolButton(String label, Icon icon) {
        super(label, icon);
        setFocusable(false);
        setMargin(new Insets(2, 2, 2, 2));
    }
}
