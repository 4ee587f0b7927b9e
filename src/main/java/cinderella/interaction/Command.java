package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A command of the menus and the toolbar, working on its context. Its texts are found by its key.
 */
public abstract class Command {

    public ActionContext context;

    /**
     * @return the key of the command's texts: its class name in lower case, e.g. "undo"
     */
    public String getKey() {
        return getClass().getSimpleName().toLowerCase();
    }

    /**
     * @return whether the command steps through the undo history
     */
    public boolean isHistoryAction() {
        return false;
    }

    /**
     * Gives a new menu item of the command the shortcut configured as
     * "cinderella.accelerator.K", e.g. "ctrl Z"; without one it has none.
     */
    protected final void registerMenuItem(JMenuItem item) {
        item.setAccelerator(KeyStroke.getKeyStroke(Config.get("cinderella.accelerator." + getKey())));
    }

    public abstract JComponent createToolBarComponent(boolean entab);

    public abstract JMenuItem getMenuItem(String label, MenuGroup parent, Document port);
}
