/*
 * Feeds touch cursors into the TUIO handler with positions given as fractions of the window, and
 * checks what the context's primary mode receives. A custom mode gets the raw positions, Move
 * drags a point, and SingleAdd adds points plus a segment or line joining them. Setup makes an
 * Application through reflection, sets it as the static instance, registers the 400x300 view with
 * it and turns on single-window mode.
 */
package cinderella.interaction;

import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.Application;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.geometry.*;
import de.telnetec.math.Vec;
import de.telnetec.modes.*;
import de.telnetec.ports.*;

import java.awt.Point;
import java.lang.reflect.*;
import java.util.*;

import org.junit.jupiter.api.*;

/** Touches in one 400x300 window (headless, the screen size of several windows is unknown). */
class TouchTest {

    private final ActionContext context = new ActionContext();

    private final Document port = new EuclideanPort();

    private final TuioEventHandler touches = new TuioEventHandler();

    @BeforeEach
    void oneWindow() throws Exception {
        // Fractional touch positions are scaled by this size; for example 0.25 and 0.5 become 0.25
        // x 400 = 100 and 0.5 x 300 = 150.
        port.setSize(400, 300);
        context.addPort(port);
        // The constructor is not public, and the static instance field is set by hand so that code
        // looking up the application finds this one, with the view registered below.
        Constructor<Application> make = Application.class.getDeclaredConstructor();
        make.setAccessible(true);
        Application app = make.newInstance();
        Field instance = Application.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, app);
        // The port is the map key and also the registration's first and third arguments; the last
        // argument is null.
        app.viewPortRegs.put(port, new PortRegistration(port, context, port, null));
        Application.singleWindow = true;
    }

    /** Touches, then waits until the jobs queued so far have run. */
    private void touch(int id, float x, float y, int state) throws InterruptedException {
        TouchCursor c = new TouchCursor(id, x, y, state);
        // The state picks the handler call: ADDED adds, UPDATED updates, and anything else
        // removes.
        if (state == TouchCursor.ADDED) {
            touches.addCursor(c);
        } else if (state == TouchCursor.UPDATED) {
            touches.updateCursor(c);
        } else {
            touches.removeCursor(c);
        }
        Jobs.awaitQueued();
    }

    @Test
    void eachFingerIsFollowedByItsIdFromDownToLift() throws Exception {
        List<String> seen = new ArrayList<>();
        context.primaryMode.set(new AbstractMode() {
            @Override
            public void addTuioPosition(TuioPositionInfo info) {
                seen.add("add " + info.getScreenPoint());
            }

            @Override
            public void updateTuioPosition(TuioPositionInfo info) {
                seen.add("update " + info.getScreenPoint());
            }

            @Override
            public void removeTuioPosition(TuioPositionInfo info) {
                seen.add("remove " + info.getSource().getId());
            }
        });
        touch(1, 0.25f, 0.5f, TouchCursor.ADDED);
        // Cursor 2 is updated without ever being added, and cursor 1 is updated again after
        // removal; the expected list shows neither reaches the mode.
        touch(2, 0.5f, 0.5f, TouchCursor.UPDATED);
        touch(1, 0.5f, 0.25f, TouchCursor.UPDATED);
        touch(1, 0.5f, 0.25f, TouchCursor.REMOVED);
        touch(1, 0.75f, 0.75f, TouchCursor.UPDATED);
        // The update at 0.5, 0.25 becomes (200, 75), that is 0.5 x 400 and 0.25 x 300.
        assertEquals(List.of("add " + new Point(100, 150), "update " + new Point(200, 75), "remove 1"), seen);
    }

    @Test
    void oneFingerInMoveDragsThePointUnderIt() throws Exception {
        FreePoint free = new FreePoint();
        free.initialize();
        PGElement point = free.getOutputs()[0];
        Vec at = new Vec(), to = new Vec();
        // The point is placed where the finger lands, (100, 150) on screen, and must end at (200,
        // 75), where the finger lifts.
        port.toWorld(new Point(100, 150), at);
        port.toWorld(new Point(200, 75), to);
        free.moveTo(point, at);
        context.addElement(point);
        Move move = new Move();
        move.setContext(context);
        context.primaryMode.set(move);
        touch(1, 0.25f, 0.5f, TouchCursor.ADDED);
        touch(1, 0.5f, 0.25f, TouchCursor.UPDATED);
        touch(1, 0.5f, 0.25f, TouchCursor.REMOVED);
        assertTrue(point.position.sameAs(to));
    }

    /** Two fingers down at once in the point mode, lifted one after the other. */
    private PGElement twoFingers(float x1, float y1, float x2, float y2) throws Exception {
        SingleAdd mode = new SingleAdd();
        mode.setContext(context);
        context.primaryMode.set(mode);
        touch(1, x1, y1, TouchCursor.ADDED);
        touch(2, x2, y2, TouchCursor.ADDED);
        touch(1, x1, y1, TouchCursor.REMOVED);
        touch(2, x2, y2, TouchCursor.REMOVED);
        // Three elements are expected: one point per finger and the element joining them, which
        // sits at index 2.
        assertEquals(3, context.construction.size());
        return context.construction.get(2);
    }

    @Test
    void twoFingersCloseTogetherAddASegment() throws Exception {
        // The fingers land at (100, 150) and (200, 150) on screen, 100 pixels apart, and this
        // gives a segment.
        assertTrue(twoFingers(0.25f, 0.5f, 0.5f, 0.5f) instanceof SegmentElement);
    }

    @Test
    void aSegmentOfTwoFingersLeavesTheViewWhenUndone() throws Exception {
        twoFingers(0.25f, 0.5f, 0.5f, 0.5f);
        context.finishDrag(); // as the next point placed with the mouse
        context.history.undo();
        port.refreshAll();
        // (150, 150) lies midway between the two points, on the segment, so finding nothing there
        // after undo and refresh shows the segment has left the view.
        assertNull(port.hitTest(150, 150));
    }

    @Test
    void aFingerLiftedOnAPointJoinsThatPoint() throws Exception {
        FreePoint free = new FreePoint();
        free.initialize();
        Vec at = new Vec();
        // The existing point sits at (200, 150), exactly where the second finger lands (0.5 x 400,
        // 0.5 x 300). The count of three therefore holds with no new point for that finger, and
        // the joined element takes it as its second input.
        port.toWorld(new Point(200, 150), at);
        free.moveTo(free.getOutputs()[0], at);
        context.addElement(free.getOutputs()[0]);
        assertSame(free.getOutputs()[0], twoFingers(0.25f, 0.5f, 0.5f, 0.5f).algorithm.getInputs()[1]);
    }

    @Test
    void twoFingersFarApartAddALine() throws Exception {
        // The fingers land at (40, 30) and (360, 270) on screen, far apart, and this gives a line
        // that is not a segment.
        PGElement joined = twoFingers(0.1f, 0.1f, 0.9f, 0.9f);
        assertTrue(joined instanceof Line && !(joined instanceof SegmentElement));
    }
}
