package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Transform;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;

/**
 * The line a mode shows while it is dragged out: through the place of the press and the pointer.
 * createElement makes the line that is finally added.
 */
public class LineCreator extends FreeLine {

    /** Where the drag started; there is one drag at a time. */
    private static final Vec start = new Vec();

    private static boolean started;

    private Document document;

    /** Forgets the start: the next moveTo starts a new line. */
    public static void reset() {
        started = false;
    }

    public final void setDocument(Document document) {
        this.document = document;
    }

    /** Puts the start (first after reset) or the other end of the line at v. */
    public final void moveTo(Vec v) {
        if (!started) {
            start.assign(v);
            started = true;
        }
        place.assign(v);
        recalculate();
    }

    /** The line through the start and the pointer; all zero while they coincide. */
    @Override
    public void recalculate() {
        outputs[0].position.cross(start, place);
    }

    /** @return a new line where the dragged line is now, depending on nothing */
    public final PGElement createElement(Transform transform) {
        FreeLine line = new FreeLine();
        line.setTransform(transform);
        line.initialize();
        line.getOutputs()[0].position.assign(outputs[0].position);
        return line.getOutputs()[0];
    }
}
