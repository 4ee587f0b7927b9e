package cinderella.interaction;

import de.telnetec.modes.InputMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * What every mode has: the context it works in, its names, its level, and the argument the mode
 * factory hands it. A mode takes at most one kind of argument: the one whose type it answers with
 * something other than null.
 */
public abstract class ModeBase implements Mode, InputMode, ToolItem {

    public ActionContext context;

    public void setContext(ActionContext context) {
        this.context = context;
    }

    /**
     * @return the mode's name, by default its class name in lower case, e.g. "singleadd"
     */
    public String getModeName() {
        return getClass().getSimpleName().toLowerCase();
    }

    /**
     * @return the key of the mode's texts (names, tooltip, status)
     */
    public String getModeKey() {
        return getModeName();
    }

    /**
     * @return the user level the mode needs for a toolbar button
     */
    public int getLevel() {
        return 0;
    }

    public int getType() {
        return 0;
    }

    public int getCategory() {
        return 0;
    }

    /**
     * @return whether the mode changes only the view, not the construction
     */
    public boolean isViewMode() {
        return false;
    }

    public String getIdentifier() {
        return getClass().getName();
    }

    /**
     * @return the mode as the configuration writes it, e.g. "de.telnetec.modes.Move()"
     */
    public String getDescription() {
        return getClass().getName() + "()";
    }

    public String getConfigString() {
        return getDescription();
    }

    public String getSaveString() {
        return getDescription();
    }

    /**
     * @return the class of the algorithm the mode adds, or null when it takes none
     */
    public Class getAddableClass() {
        return null;
    }

    public void setAddable(Object addable) {
    }

    /**
     * @return the class of the sequence algorithm the mode fills, or null when it takes none
     */
    public Class getSequenceClass() {
        return null;
    }

    public void setSequence(Object sequence) {
    }

    /**
     * @return the type of the plain argument the mode takes, or null when it takes none
     */
    public Class getArgumentType() {
        return null;
    }

    public void setArgument(Object argument) {
    }

    /**
     * @return the type of the step value the mode takes, or null when it takes none
     */
    public Class getValueType() {
        return null;
    }

    public void setStepSize(Object value) {
    }

    /**
     * @return the mode's toolbar button, or null when the mode gets none
     */
    public abstract JComponent createButton(boolean additional);

    public abstract JMenuItem createMenuItem(String label, MenuTarget target, Document port);
}
