package cinderella.interaction;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A checkbox in the inspector, checked while the owner's value of it is true; its text is the
 * message "inspector.item.<id>".
 */
public final class InspectorCheckbox extends InspectorItem {
    public InspectorCheckbox(int indent, int row, int column, int id) {
        super(indent, row, column, id);
    }

    @Override
    JComponent createComponent(Inspectable owner) {
        JCheckBox box = new JCheckBox(Messages.get("inspector.item." + getId()));
        box.addActionListener(e -> apply(owner, new InspectorValue(box.isSelected()), box));
        show(owner, box);
        return box;
    }

    @Override
    void show(Inspectable owner, JComponent component) {
        ((JCheckBox) component).setSelected(Boolean.TRUE.equals(valueOf(owner)));
    }
}
