package cinderella.interaction;

import javax.swing.JComponent;

/**
 * An entry of a toolbar (a mode): it makes its own button.
 */
public interface ToolItem {

    /**
     * @return the item's button, or null when it gets none
     */
    JComponent createButton(boolean additional);
}
