/*
 * Registers EuclideanPort views of one context with an Application made through reflection. Each
 * view is keyed by a frame made without a constructor and tracked in the application's topics. The
 * views are then closed: RemoveViewPortTask while the construction is still shared,
 * UnregisterViewPortTask once only one view is left.
 */
package de.telnetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cinderella.interaction.Jobs;
import cinderella.interaction.PortRegistration;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.EuclideanPort;

import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Two views of one construction: closing the second drops only its port, closing the last one
 * also takes the construction off the job queue; the view closed while current stops being it.
 */
class PortRegistrationTest {

    private final Application app;

    private final ActionContext context = new ActionContext();

    PortRegistrationTest() throws Exception {
        Constructor<Application> make = Application.class.getDeclaredConstructor();
        make.setAccessible(true);
        app = make.newInstance();
    }

    /** A window object for the registration; a real one cannot be made without a display. */
    private static Frame window() throws Exception {
        // allocateInstance makes a Frame without running any constructor, so none of its fields
        // are set up; the frame serves only as a map key and as the registration's first and last
        // arguments.
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (Frame) ((sun.misc.Unsafe) f.get(null)).allocateInstance(Frame.class);
    }

    private PortRegistration register() throws Exception {
        Document port = new EuclideanPort();
        context.addPort(port);
        Frame frame = window();
        PortRegistration reg = new PortRegistration(frame, context, port, frame);
        app.viewPortRegs.put(frame, reg);
        // Tracking in topics is what lets sharesContext see other views of the same context.
        app.topics.track(reg);
        return reg;
    }

    @Test
    void secondViewGoesAloneAndTheLastTakesItsConstruction() throws Exception {
        PortRegistration main = register();
        PortRegistration second = register();
        // Running the entry filter for second makes it the current display before it is closed.
        new EntryFilter(app.topics, second).run();
        assertSame(second, app.getCurrentDisplay());

        assertTrue(app.topics.sharesContext(second));
        new RemoveViewPortTask(app, second, context).run();
        // Work the removal task queued has run by the time the checks below are made.
        Jobs.awaitQueued();
        assertEquals(1, app.viewPortRegs.size());
        assertFalse(context.ports.getPorts().contains(second.getPort()));
        assertTrue(context.ports.getPorts().contains(main.getPort()));
        // Closing the current display makes the remaining view current.
        assertSame(main, app.getCurrentDisplay());

        // With second gone, main no longer shares its context, so it is closed through the
        // unregister task instead.
        assertFalse(app.topics.sharesContext(main));
        new UnregisterViewPortTask(app, main, context).run();
        assertTrue(app.viewPortRegs.isEmpty());
        assertTrue(context.ports.getPorts().isEmpty());
    }
}
