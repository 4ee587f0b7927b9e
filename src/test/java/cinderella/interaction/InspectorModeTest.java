/*
 * Drives an inspector through a focus tracker: the tracker turns each display entry into a UI job,
 * and running that job points the inspector's dispatcher at the entry's construction, whose
 * additions and removals then appear in the inspector's element list.
 */
package cinderella.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The inspector follows the focused construction: the first focus is set, later ones change it,
 * and its list takes the elements as they are added and drops them when removed.
 */
class InspectorModeTest {

    private final InspectorMode inspector = new InspectorMode(null);

    private final FocusTracker tracker = new FocusTracker(inspector, (byte) 0);

    /**
     * The context is passed as both of the first two arguments and the last two are null; the
     * tests only need the construction the entry carries.
     */
    private static DisplayEntry display(ActionContext context) {
        return new PortRegistration(context, context, null, null);
    }

    /**
     * The empty invokeAndWait returns only after AWT events queued before it, so list updates
     * posted there are in place; Collections.list copies the enumeration so it compares with
     * List.of.
     */
    private List<PGElement> listed() throws Exception {
        java.awt.EventQueue.invokeAndWait(() -> { });
        return java.util.Collections.list(inspector.elements.elements());
    }

    @Test
    void firstFocusIsSetThenChanged() {
        ActionContext a = new ActionContext();
        // Both jobs are for the same context, and neither is run; the second is a change because
        // the first call alone already set a focus.
        UiJob first = tracker.jobFor(display(a));
        UiJob second = tracker.jobFor(display(a));
        assertTrue(first instanceof ConstructionFocusSet);
        assertTrue(second instanceof ConstructionFocusChange);
    }

    @Test
    void listFollowsAdditionsRemovalsAndTheFocusedConstruction() throws Exception {
        ActionContext a = new ActionContext();
        PGElement old = a.addElement(new PGElement());
        // Making the job changes nothing in the inspector; running it is what points the inspector
        // at a.
        tracker.jobFor(display(a)).run();
        assertSame(a, inspector.dispatcher);
        assertEquals(List.of(old), listed());

        PGElement added = a.addElement(new PGElement());
        assertEquals(List.of(old, added), listed());
        a.removeElement(old);
        assertEquals(List.of(added), listed());

        // Focusing b replaces the list with b's elements only, dropping everything that came from
        // a.
        ActionContext b = new ActionContext();
        PGElement other = b.addElement(new PGElement());
        tracker.jobFor(display(b)).run();
        assertSame(b, inspector.dispatcher);
        assertEquals(List.of(other), listed());
        // the construction left behind no longer reaches the inspector
        a.addElement(new PGElement());
        assertEquals(List.of(other), listed());
    }
}
