/*
 * Builds masses from free points, ties a velocity arrow to a mass the way the editing modes do,
 * and steps the simulation by hand. Each step adds 0.04 s and moves a free mass by its velocity,
 * the vector from the mass to its arrow tip, with the tip carried along. A grabbed mass stays
 * where it is dragged until it is released. SimulationMode starts the simulation's timer and
 * listener registration and stops both again.
 */
package de.telnetec.animations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Segment;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.modes.AddVelocityMode;
import de.telnetec.modes.SimulationMode;
import de.telnetec.modes.SingleAddMass;
import de.telnetec.ports.ActionContext;

import org.junit.jupiter.api.Test;

class SimulatorTest {
    private final ActionContext context = new ActionContext();

    private Point2 point(double x, double y) {
        FreePoint f = new FreePoint();
        f.initialize();
        Point2 p = (Point2) f.getOutputs()[0];
        f.moveTo(p, new Vec(x, y, 1));
        context.addElement(p);
        return p;
    }

    private static void assertAt(double x, double y, PGElement p) {
        assertEquals(x, p.position.xRe / p.position.zRe, 1e-9);
        assertEquals(y, p.position.yRe / p.position.zRe, 1e-9);
    }

    /** A mass at m with the velocity arrow to tip, as SingleAddMass and AddVelocityMode make it. */
    private void massWithVelocity(Point2 m, Point2 tip) {
        SingleAddMass.addMass(m, context);
        Segment s = new Segment();
        s.setInputs(new PGElement[] { m, tip });
        // The segment from m to tip is created through the context and added before addVelocity
        // binds it to the mass.
        PGElement arrow = context.addElement(s.createElements(context)[0]);
        AddVelocityMode.addVelocity(arrow, context, m, tip);
    }

    @Test
    void massMovesByItsVelocityAndTheArrowFollows() {
        // The velocity is tip minus mass: (3, 1) - (1, 2) = (2, -1).
        Point2 m = point(1, 2), tip = point(3, 1);
        massWithVelocity(m, tip);
        for (int i = 0; i < 25; i++)
            context.simulation.step();
        // 25 steps of 0.04 s: one second at (2, -1) per second
        assertAt(3, 1, m);
        assertAt(5, 0, tip);
        assertEquals(1.0, context.simulation.getTime(), 1e-9);
    }

    @Test
    void draggedMassIsHeldAndTakesItsArrowAlong() {
        Point2 m = point(0, 0), tip = point(1, 0), other = point(0, 5);
        massWithVelocity(m, tip);
        SingleAddMass.addMass(other, context);
        // This step runs while m is still free and moves it to (0.04, 0) before the grab.
        context.simulation.step();
        context.simulation.grab(m);
        m.algorithm.moveTo(m, new Vec(2, 2, 1)); // as the drag in Move does
        context.simulation.step();
        assertAt(2, 2, m);
        // The tip keeps its offset (1, 0) from the mass, so it lands at (3, 2).
        assertAt(3, 2, tip);
        context.simulation.release(m);
        context.simulation.step();
        // After the release, one step of 0.04 s at velocity (1, 0) moves the mass from (2, 2) to
        // (2.04, 2).
        assertAt(2.04, 2, m);
        assertAt(0, 5, other); // a mass without velocity stays at rest
    }

    @Test
    void simulationModeRunsTheSimulationUntilLeft() {
        SimulationMode mode = new SimulationMode();
        mode.setContext(context);
        mode.activate();
        assertTrue(context.simulation.timer.isRunning());
        assertTrue(context.listeners.contains(context.simulation));
        mode.deactivate();
        assertFalse(context.simulation.timer.isRunning());
        assertFalse(context.listeners.contains(context.simulation));
    }
}
