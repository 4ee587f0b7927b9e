package de.telnetec.animations;

import cinderella.interaction.Config;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.SimulationListener;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.ClockDisplay;
import de.telnetec.ports.PortList;

import java.util.Vector;

import javax.swing.Timer;

/**
 * Moves the masses of a construction by their velocities and by gravity (the configuration's
 * "cinderella.simulation.gravity", in drawing units per second squared, pulling downwards).
 * While it runs, it takes a step of 0.04 s every 40 ms and shows the elapsed time in the views.
 */
public final class Simulator implements SimulationListener {
    /** Simulated seconds per step. */
    static final double STEP = 0.04;
    /** Kind of a part that moves: a mass. */
    private static final int MOVING = 3;

    /** The mode running the simulation; its views show the clock. */
    public AbstractMode owner;
    /** Runs the steps; isRunning() tells whether the simulation runs. */
    public final Timer timer = new Timer(40, e -> step());
    private final double gravity = Double.parseDouble(Config.get("cinderella.simulation.gravity"));
    private final Vector moving = new Vector();
    private final Vector shown = new Vector();
    private final ClockDisplay clock = new ClockDisplay();
    private double time;
    private PGElement grabbed;

    public final double getTime() {
        return time;
    }

    /**
     * Adds a part as MOVING (3) or as written back into the construction after each step (5); a
     * mass is both.
     */
    public final void add(SimulationPart part, int kind) {
        (kind == MOVING ? moving : shown).add(part);
    }

    public final void startup() {
        PortList ports = owner.context.ports;
        for (int i = 0; i < ports.getPortCount(); i++)
            ports.getPort(i).addDrawable(clock);
        stepped(time);
        timer.start();
    }

    public final void shutdown() {
        timer.stop();
        PortList ports = owner.context.ports;
        for (int i = 0; i < ports.getPortCount(); i++)
            ports.getPort(i).removeDrawable(clock);
    }

    /** The element being dragged: a grabbed mass stays where the mouse puts it. */
    public final void grab(PGElement element) {
        grabbed = element;
    }

    public final void release(PGElement element) {
        grabbed = null;
    }

    /** Takes one step and tells the listeners. */
    public final void step() {
        time += STEP;
        for (Object o : moving) {
            Mass m = (Mass) o;
            m.move(STEP, gravity, m.point == grabbed);
        }
        update();
        if (owner != null) {
            for (Object l : owner.context.listeners)
                ((SimulationListener) l).stepped(time);
            ActionContext.jobs.requestRepaint(owner.context);
        }
    }

    /** Writes the state of the parts into the construction. */
    public final void update() {
        for (Object o : shown)
            ((SimulationPart) o).update();
    }

    /** Shows the time on the clock. */
    @Override
    public final void stepped(double t) {
        long s = (long) t;
        clock.setTime(s / 3600, s / 60 % 60, s % 60);
    }
}
