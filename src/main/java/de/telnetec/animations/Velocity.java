package de.telnetec.animations;

import de.telnetec.geometry.Point2;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.math.Vec;

/**
 * The velocity of a mass, drawn as the arrow from the mass to where the mass will be a second
 * later.
 */
public final class Velocity extends SimulationPart {
    public SegmentElement arrow;
    public Point2 massPoint;
    public Point2 targetPoint;

    /** Moves the arrow's tip along with its mass, once the mass has taken a step. */
    @Override
    final void update() {
        Mass m = (Mass) massPoint.getAttachment();
        if (!m.stepped)
            return;
        Vec p = massPoint.position;
        targetPoint.algorithm.moveTo(targetPoint,
                new Vec(p.xRe / p.zRe + m.vx, p.yRe / p.zRe + m.vy, 1));
        context.update();
    }
}
