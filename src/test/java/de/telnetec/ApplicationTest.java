package de.telnetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.modes.Move;
import de.telnetec.modes.PopupMenuMode;
import de.telnetec.modes.Translation;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.EuclideanPort;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

/**
 * The program's start without a window: a context with a Euclidean view, its default modes from
 * the shipped configuration, and a point added with the mouse the way the view hands events on.
 */
class ApplicationTest {

    /**
     * Each event carries button 1 with its down mask and a click count of 1;
     * Component.dispatchEvent handles it on the calling thread, so the effects are in place when
     * it returns.
     */
    private static void mouse(Document port, int id, int x, int y) {
        port.dispatchEvent(new MouseEvent(port, id, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void startsWithDefaultModesAndAddsAPointByMouse() {
        ActionContext context = new ActionContext();
        // The factory is set on the context before the defaults are applied, and it is used again
        // below to make the add mode.
        context.modeFactory = new ModeFactory(context);
        Document port = new EuclideanPort();
        port.setSize(600, 450);
        context.addPort(port);

        new SetDefaultModesTask(context, "euclidean").run();
        assertInstanceOf(Move.class, context.primaryMode.get());
        assertInstanceOf(Translation.class, context.middleClickMode.get());
        // no right-click mode is configured: the popup menu takes it
        assertInstanceOf(PopupMenuMode.class, context.rightClickMode.get());

        // The class name is given relative to the program's package, with a null fallback.
        AbstractMode add = context.modeFactory.createMode("modes.SingleAdd()", null);
        assertSame(context, add.context);
        context.primaryMode.set(add);
        add.activate();
        mouse(port, MouseEvent.MOUSE_PRESSED, 200, 150);
        mouse(port, MouseEvent.MOUSE_DRAGGED, 230, 170);
        // The release is at the drag's end, not at the press at (200, 150), and the point is
        // expected there, so dragging moves the point being added.
        mouse(port, MouseEvent.MOUSE_RELEASED, 230, 170);

        // The view that received the events becomes the context's view.
        assertSame(port, context.view);
        assertEquals(1, context.construction.elements.size());
        Point2 point = (Point2) context.construction.elements.get(0);
        Vec expected = new Vec();
        port.toWorld(230, 170, expected);
        // The formatted position is the failure message.
        assertTrue(point.position.sameAs(expected), point.position.format());
    }
}
