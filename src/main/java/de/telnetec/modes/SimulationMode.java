package de.telnetec.modes;

import cinderella.interaction.Messages;
import cinderella.interaction.Resources;

import de.telnetec.geometry.PGElement;

/**
 * Mode that stops the simulations of the elements and runs the
 * simulator of the application.
 */
public class SimulationMode extends Move {
    private static final Resources resources = Resources.get();

    @Override
    public final void activate() {
        super.activate();

        final java.util.Vector elements;

        elements = context.construction.elements;
        // Each element's own simulation is stopped before the application simulator starts.
        for(int i = 0; i < elements.size(); i++) {
            final PGElement element = (PGElement)elements.elementAt(i);
            if(element.getAnimation() != null) {
                element.getAnimation().stop();
            }
        }

        context.construction.clearSelection();
        context.setStatus(Messages.get(getModeName() + "_Startup"));

        // The owner is set before startup, and the simulator is registered as a listener
        // afterwards.
        context.simulation.owner = this;
        context.simulation.startup();

        context.listeners.add(context.simulation);
    }


    @Override
    public final void deactivate() {
        // The simulator shuts down and stops listening before Move's deactivate, and the
        // selection is cleared after it.
        context.simulation.shutdown();
        context.listeners.remove(context.simulation);
        super.deactivate();

        context.construction.clearSelection();
    }


    /**
     * Shows nothing, so the startup message set in activate stays.
     */
    @Override
    public final void showStatus() {
    }
}
