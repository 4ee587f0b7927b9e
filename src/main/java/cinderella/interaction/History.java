package cinderella.interaction;

import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.RemovalAction;
import de.telnetec.ports.ActionContext;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The undo history of one construction. Finished steps are recorded; elements added since the last
 * step form an open step, which becomes a step of its own when it is finished, when another step
 * is recorded, or before an undo.
 */
public final class History {

    private final ActionContext context;

    private final Stack<ActiveTool> done = new Stack<ActiveTool>();

    private final Stack<ActiveTool> undone = new Stack<ActiveTool>();

    private CompoundAction open = new CompoundAction();

    public History(ActionContext context) {
        this.context = context;
    }

    /**
     * e was added to the construction: it joins the open step.
     */
    public final void added(PGElement e) {
        ArrayList<PGElement> list = new ArrayList<PGElement>();
        list.add(e);
        open.add(new Addition(new RemovalAction(context, list)));
    }

    /**
     * Closes the open step, with last (if not null) as its final part.
     */
    public final void finish(ActiveTool last) {
        if (last != null) {
            open.add(last);
        }
        close();
    }

    /**
     * Records a step that has been done. Steps that were undone can no longer be redone.
     */
    public final void record(ActiveTool step) {
        close();
        done.push(step);
        undone.clear();
    }

    /**
     * @return false when there is nothing to undo
     */
    public final boolean undo() {
        close();
        if (done.isEmpty()) {
            return false;
        }
        ActiveTool step = done.pop();
        step.undo();
        undone.push(step);
        return true;
    }

    /**
     * @return false when there is nothing to redo
     */
    public final boolean redo() {
        close();
        if (undone.isEmpty()) {
            return false;
        }
        ActiveTool step = undone.pop();
        step.execute();
        done.push(step);
        return true;
    }

    /**
     * Forgets every step, done and undone, e.g. when the drawing starts again.
     */
    public final void clear() {
        done.clear();
        undone.clear();
        open = new CompoundAction();
    }

    private void close() {
        if (!open.isEmpty()) {
            done.push(open);
            undone.clear();
            open = new CompoundAction();
        }
    }

    /**
     * The addition of elements: the removal of them, taken the other way round.
     */
    private static final class Addition implements ActiveTool {
        private final ActiveTool removal;

        Addition(ActiveTool removal) {
            this.removal = removal;
        }

        @Override
        public boolean execute() {
            return removal.undo();
        }

        @Override
        public boolean undo() {
            return removal.execute();
        }

        @Override
        public ActiveTool copy() {
            return new Addition(removal.copy());
        }
    }
}
