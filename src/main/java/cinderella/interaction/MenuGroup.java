package cinderella.interaction;

import javax.swing.JMenu;

/**
 * A menu of the menu bar, labelled by the text of "menu.K" for its key K.
 */
public final class MenuGroup extends JMenu {

    public MenuGroup(String key) {
        super(Resources.getLabel("menu." + key));
    }
}
