package cinderella.interaction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * A saved state of something that changes while the user edits (an element's position, a label's
 * placement, a point's dock), which can be put back.
 */
public abstract class ElementState {

    /**
     * @return a new state of the same thing, holding what it is now
     */
    public abstract ElementState snapshot();

    /**
     * Takes over the values held by other, a state of the same thing.
     */
    public abstract void restoreFrom(ElementState other);

    public abstract boolean isSameAs(ElementState other);

    /**
     * Puts the held values back into the thing.
     */
    public abstract void apply();

    /**
     * @return the state of e's position
     */
    public static ElementState of(PGElement e) {
        return new Position(e);
    }

    private static final class Position extends ElementState {
        private final PGElement element;
        private final Vec position = new Vec();

        Position(PGElement element) {
            this.element = element;
            position.assign(element.position);
        }

        @Override
        public ElementState snapshot() {
            return new Position(element);
        }

        @Override
        public void restoreFrom(ElementState other) {
            position.assign(((Position) other).position);
        }

        @Override
        public boolean isSameAs(ElementState other) {
            return element == ((Position) other).element && position.sameAs(((Position) other).position);
        }

        @Override
        public void apply() {
            element.position.assign(position);
        }
    }
}
