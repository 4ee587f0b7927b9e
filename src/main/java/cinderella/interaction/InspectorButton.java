package cinderella.interaction;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A push button in the inspector; the owner's value of it tells whether it is enabled, and a push
 * hands the owner a checked value.
 */
public final class InspectorButton extends InspectorItem {
    private final String textKey;
    private final Icon icon;

    public InspectorButton(int indent, int row, int column, int id, String textKey, Icon icon) {
        super(indent, row, column, id);
        this.textKey = textKey;
        this.icon = icon;
    }

    @Override
    JComponent createComponent(Inspectable owner) {
        JButton button = new JButton(Messages.get(textKey), icon);
        button.addActionListener(e -> apply(owner, new InspectorValue(true), button));
        show(owner, button);
        return button;
    }

    @Override
    void show(Inspectable owner, JComponent component) {
        ((AbstractButton) component).setEnabled(Boolean.TRUE.equals(valueOf(owner)));
    }
}
