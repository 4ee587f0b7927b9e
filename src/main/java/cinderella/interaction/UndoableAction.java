package cinderella.interaction;

import de.telnetec.geometry.ActiveTool;

/**
 * A step of the history that swaps the state of its target: doing it again takes it back, so
 * undo is the same as execute. After each swap the host recomputes and repaints.
 */
public abstract class UndoableAction implements ActiveTool {

    protected ActionHost host;

    protected Object target;

    private String name;

    protected UndoableAction(ActionHost host, Object target) {
        this.host = host;
        this.target = target;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Runs the host. Subclasses swap their state first.
     */
    @Override
    public boolean execute() {
        return host.execute();
    }

    @Override
    public boolean undo() {
        return execute();
    }

    @Override
    public String toString() {
        return name + "[" + target + "]";
    }
}
