package cinderella.interaction;

import de.telnetec.geometry.ActiveTool;

/**
 * The change of one element from one state to another. It is created after the change; each
 * execute puts the other state back, so it alternates between undo and redo.
 */
public final class StateChange implements ActiveTool {

    private final ElementState before;

    private final ElementState after;

    private boolean done = true;

    public StateChange(ElementState before, ElementState after) {
        this.before = before;
        this.after = after;
    }

    @Override
    public final boolean execute() {
        (done ? before : after).apply();
        done = !done;
        return true;
    }

    @Override
    public final boolean undo() {
        return execute();
    }

    @Override
    public final ActiveTool copy() {
        StateChange copy = new StateChange(before, after);
        copy.done = done;
        return copy;
    }
}
