package de.telnetec.animations;

import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;

/**
 * Makes its point a body of the simulation. Without a velocity arrow it starts at rest.
 */
public final class Mass extends SimulationPart {
    public Point2 point;
    public Velocity velocity;
    /** The simulation time at which the mass was added. */
    public double startTime;
    /** Velocity in drawing units per second. */
    double vx, vy;
    /** Where the last step put the mass, once it took one. */
    private double nextX, nextY;
    boolean stepped;

    /**
     * Computes where the mass is after dt seconds, under its velocity and a downward gravity. The
     * velocity is read from its arrow, drawn from where the last step left the mass to where the
     * mass is one second later. A held (dragged) mass stays where it is and keeps its velocity.
     */
    final void move(double dt, double gravity, boolean held) {
        Vec p = point.position;
        double x = p.xRe / p.zRe, y = p.yRe / p.zRe;
        if (velocity != null) {
            Vec tip = velocity.targetPoint.position;
            vx = tip.xRe / tip.zRe - (stepped ? nextX : x);
            vy = tip.yRe / tip.zRe - (stepped ? nextY : y);
        }
        if (!held) {
            vy -= gravity * dt;
            x += vx * dt;
            y += vy * dt;
        }
        nextX = x;
        nextY = y;
        stepped = true;
    }

    /** Until its first step the mass is where its point is: nothing to write. */
    @Override
    final void update() {
        if (!stepped)
            return;
        point.algorithm.moveTo(point, new Vec(nextX, nextY, 1));
        context.update();
    }
}
