package de.telnetec.animations;

import de.telnetec.ports.ActionContext;

/**
 * What the simulator keeps: masses and velocities, each of a construction.
 */
public abstract class SimulationPart {
    ActionContext context;

    public final void setContext(ActionContext context) {
        this.context = context;
    }

    /** Writes the simulated state into the construction. */
    abstract void update();
}
