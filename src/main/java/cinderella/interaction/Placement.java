package cinderella.interaction;

import de.telnetec.geometry.LabeledElement;

/**
 * Where a label is drawn: its offset in pixels from the element's place on the screen. A clone
 * keeps the offset of one moment and can put it back.
 */
public final class Placement extends ElementState implements Cloneable {

    private final LabeledElement owner;

    public int x = 4;

    public int y = -4;

    public Placement(LabeledElement owner) {
        this.owner = owner;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final ElementState snapshot() {
        return (Placement) owner.placement.clone();
    }

    @Override
    public final void restoreFrom(ElementState other) {
        x = ((Placement) other).x;
        y = ((Placement) other).y;
    }

    @Override
    public final boolean isSameAs(ElementState other) {
        return x == ((Placement) other).x && y == ((Placement) other).y;
    }

    @Override
    public final void apply() {
        owner.placement.restoreFrom(this);
    }
}
