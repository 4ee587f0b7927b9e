package de.telnetec.geometry;

import de.telnetec.ports.ActionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The removal of elements together with every element that depends on them. It is created while
 * the elements are still there; execute removes them, undo puts them back in their old order.
 */
public final class RemovalAction implements ActiveTool {

    private final ActionContext context;

    /** The elements and their dependents, in construction order. */
    private final ArrayList<PGElement> removed;

    public RemovalAction(ActionContext context, List elements) {
        this(context, new ArrayList<PGElement>());
        // The construction is in dependency order, so one pass finds the dependents of dependents.
        for (Object item : context.construction.elements) {
            PGElement e = (PGElement) item;
            if (elements.contains(e) || dependsOnRemoved(e)) {
                removed.add(e);
            }
        }
    }

    private RemovalAction(ActionContext context, ArrayList<PGElement> removed) {
        this.context = context;
        this.removed = removed;
    }

    private boolean dependsOnRemoved(PGElement e) {
        if (e.algorithm == null) {
            return false;
        }
        for (PGElement input : e.algorithm.getInputs()) {
            if (removed.contains(input)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean execute() {
        for (int i = removed.size() - 1; i >= 0; i--) {
            context.removeElement(removed.get(i));
        }
        context.update(3);
        return true;
    }

    @Override
    public final boolean undo() {
        for (PGElement e : removed) {
            context.construction.addElement(e, false);
            context.ports.attachElement(e);
        }
        context.changes.fire();
        context.update();
        return true;
    }

    @Override
    public final ActiveTool copy() {
        return new RemovalAction(context, removed);
    }
}
