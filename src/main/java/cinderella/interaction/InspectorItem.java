package cinderella.interaction;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * One control an inspectable shows in the inspector, placed by row and column and told apart from
 * the others by its id; its value is read through getValue and written through setValue of the
 * inspectable that lists it.
 */
public abstract class InspectorItem {
    private final int indent;
    private final int row;
    private final int column;
    private final int id;

    InspectorItem(int indent, int row, int column, int id) {
        this.indent = indent;
        this.row = row;
        this.column = column;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    abstract JComponent createComponent(Inspectable owner);

    /**
     * The controls of every item in the owner's pending list, laid out by row and column.
     */
    public static JPanel createPanel(Inspectable owner) {
        JPanel panel = new JPanel(new GridBagLayout());
        Vector items = owner.getPendingList();
        for (int i = 0; i < items.size(); i++) {
            InspectorItem item = (InspectorItem) items.elementAt(i);
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = item.column;
            c.gridy = item.row;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(2, 2 + item.indent, 2, 2);
            panel.add(item.createComponent(owner), c);
        }
        return panel;
    }

    /**
     * Hands a changed value to the owner; a refused value is logged and the control is shown as
     * the owner has it again.
     */
    final void apply(Inspectable owner, InspectorValue value, JComponent component) {
        try {
            owner.setValue(this, value);
        } catch (InspectorActionException | InspectorItemException e) {
            Log.getLog().error(e.getMessage());
        }
        show(owner, component);
    }

    /**
     * Shows the owner's value of this item on its control.
     */
    abstract void show(Inspectable owner, JComponent component);

    final Object valueOf(Inspectable owner) {
        try {
            return owner.getValue(this, null);
        } catch (InspectorItemException e) {
            Log.getLog().error(e.getMessage());
            return Boolean.FALSE;
        }
    }
}
