package cinderella.interaction;

import de.telnetec.geometry.NumberFormats;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The attributes a mode shows in the inspector: the items of its pending list and of its
 * children's, one under the other.
 */
public final class ModeDescriptor {

    private final Inspectable mode;

    ModeDescriptor(Inspectable mode) {
        this.mode = mode;
    }

    /**
     * Kind 2 shows the mode's inspector items; otherwise each attribute key of the pending list
     * gets a row with its value, and a value entered there goes through the editor.
     */
    JComponent createView(ElementEditor editor) {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        addRows(panel, mode, editor);
        return panel;
    }

    private static void addRows(JPanel panel, Inspectable owner, ElementEditor editor) {
        if (owner.getKind() == 2) {
            panel.add(InspectorItem.createPanel(owner));
        } else {
            Vector items = owner.getPendingList();
            for (int i = 0; i < items.size(); i++) {
                if (items.elementAt(i) instanceof AttributeKey)
                    panel.add(createRow(owner, (AttributeKey) items.elementAt(i), editor));
            }
        }
        Inspectable[] children = owner.getChildren();
        for (int i = 0; i < children.length; i++)
            addRows(panel, children[i], editor);
    }

    private static JComponent createRow(final Inspectable owner, final AttributeKey key,
            final ElementEditor editor) {
        JPanel row = new JPanel(new GridLayout(1, 2));
        row.add(new JLabel(key.toString()));
        String value;
        try {
            value = String.valueOf(owner.getAttribute(key, NumberFormats.DEFAULT));
        } catch (UnsupportedAttributeException e) {
            value = "";
        }
        final JTextField field = new JTextField(value);
        field.addActionListener(e -> editor.apply(owner, key, ValueSource.of(field.getText())));
        row.add(field);
        return row;
    }
}
