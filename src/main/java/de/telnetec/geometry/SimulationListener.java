package de.telnetec.geometry;

/**
 * Is told each time the simulation has taken a step.
 */
public interface SimulationListener {

    /** @param time the simulation time in seconds */
    void stepped(double time);
}
