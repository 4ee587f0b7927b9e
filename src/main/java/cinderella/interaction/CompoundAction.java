package cinderella.interaction;

import de.telnetec.geometry.ActiveTool;

import java.util.ArrayList;

/**
 * Several steps done as one: execute runs them in order, undo takes them back in reverse order.
 */
public class CompoundAction implements ActiveTool {

    private final ArrayList<ActiveTool> steps = new ArrayList<ActiveTool>();

    public final void add(ActiveTool step) {
        steps.add(step);
    }

    public final boolean isEmpty() {
        return steps.isEmpty();
    }

    @Override
    public final boolean execute() {
        boolean done = true;
        for (ActiveTool step : steps) {
            done &= step.execute();
        }
        return done;
    }

    @Override
    public final boolean undo() {
        boolean done = true;
        for (int i = steps.size() - 1; i >= 0; i--) {
            done &= steps.get(i).undo();
        }
        return done;
    }

    /**
     * @return a compound of copies of the steps
     */
    @Override
    public ActiveTool copy() {
        CompoundAction copy = new CompoundAction();
        for (ActiveTool step : steps) {
            copy.add(step.copy());
        }
        return copy;
    }
}
