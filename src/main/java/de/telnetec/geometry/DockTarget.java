/*
 * Captures a dockable point's dock and position at one moment, so the two can be compared and put
 * back later.
 */
package de.telnetec.geometry;

import cinderella.interaction.ElementState;

import de.telnetec.math.Vec;

/**
 * The dock and position of a dockable point at one moment, which can be put back.
 */
public final class DockTarget extends ElementState {

    private final AbstractDockablePG point;

    private PGElement dock;

    /**
     * The coordinates are copied into this object's own vector, so later moves of the point leave
     * the stored state unchanged.
     */
    private final Vec position = new Vec();

    public DockTarget(AbstractDockablePG point) {
        this.point = point;
        dock = point.dock;
        position.assign(point.position);
    }

    @Override
    public final ElementState snapshot() {
        return new DockTarget(point);
    }

    @Override
    public final void restoreFrom(ElementState other) {
        dock = ((DockTarget) other).dock;
        position.assign(((DockTarget) other).position);
    }

    @Override
    public final boolean isSameAs(ElementState other) {
        return dock == ((DockTarget) other).dock && position.sameAs(((DockTarget) other).position);
    }

    @Override
    public final void apply() {
        // setDock snaps the point onto the dock, so the saved position is assigned afterwards to
        // restore its exact coordinates.
        point.setDock(dock);
        point.position.assign(position);
    }
}
