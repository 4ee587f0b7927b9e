/*
 * Creates the stroke mode from its toolbar string through the mode factory, sends button-1 mouse
 * events to a 400 x 300 document view, and reads painted pixels and element positions back.
 * Scribbles are recorded as sample points, shown while drawing and after release, and removed
 * later. A scribble over points selects them, a short still press acts as a click, and a drag
 * moves the selection as one undo step. The inspector panel and the saved configuration switch the
 * stroke item on and off.
 */
package de.telnetec.strokes;

import static org.junit.jupiter.api.Assertions.*;

import cinderella.interaction.InspectorItem;
import cinderella.interaction.InspectorItemException;
import cinderella.interaction.InspectorValue;

import de.telnetec.ModeFactory;
import de.telnetec.algorithms.ElementMover;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Mid;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The stroke mode as a user runs it: made from the toolbar configuration, mouse events on a view.
 */
class StrokeModeTest {
    private ActionContext context;
    private Document doc;
    private StrokeMode mode;

    @BeforeEach
    void setUp(@TempDir Path dir) throws Exception {
        // The static configuration file points into this test's own temporary directory, so a
        // configuration saved by one test does not reach the others.
        ScribbleInspector.configFile = dir.resolve("scribble.properties").toFile();
        context = new ActionContext();
        doc = new Document();
        doc.setSize(400, 300);
        context.addPort(doc);
        doc.relayout();
    }

    private void start(String argument) throws Exception {
        mode = (StrokeMode) new ModeFactory(context).createMode("strokes.SelectStrokeMode(" + argument + ")", null);
        context.primaryMode.set(mode);
        mode.activate();
        // Waits until everything queued so far on the event dispatch thread has run, before the
        // first mouse event is sent.
        EventQueue.invokeAndWait(() -> { });
    }

    private void mouse(int id, int x, int y) {
        // Every event, the release included, carries button 1 as held.
        doc.dispatchEvent(new MouseEvent(doc, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                x, y, 1, false, MouseEvent.BUTTON1));
    }

    private int rgb(int x, int y) {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        doc.paint(image.getGraphics());
        return image.getRGB(x, y) & 0xffffff;
    }

    /** A free point at (x, 0), which the view shows at (200 + 30 x, 150). */
    private PGElement point(double x) {
        // Constructed with no parents; the move, update and refresh make the view show the point
        // at its new place.
        PGElement p = context.construct(new FreePoint(), new PGElement[0], true);
        ((ElementMover) p.algorithm).moveTo(p, new Vec(x, 0, 1));
        context.update();
        doc.refreshAll();
        return p;
    }

    @Test
    void scribbleIsRecordedShownAndRemovedAfterRelease() throws Exception {
        start("normal");
        mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
        mouse(MouseEvent.MOUSE_DRAGGED, 60, 10);
        mouse(MouseEvent.MOUSE_DRAGGED, 60, 10);
        mouse(MouseEvent.MOUSE_DRAGGED, 60, 60);
        assertEquals(0xff0000, rgb(60, 10), "the sample points are marked while drawing");
        mouse(MouseEvent.MOUSE_RELEASED, 60, 60);

        // Separate press, drag and release positions give three samples, as in the
        // unmovable-element test below. Here the repeated drag to (60, 10) and the release on the
        // last drag point add none.
        assertEquals(3, mode.getRecorder().lastStroke().size());
        // (35, 10) lies halfway along the first segment, from (10, 10) to (60, 10).
        assertEquals(0x0000ff, rgb(35, 10), "the scribble stays shown after release");
        assertNotEquals(0xff0000, rgb(60, 10), "the sample marks go at release");
        // Polls up to 50 times at 100 ms, 5 s in all, since the scribble is removed some time
        // after release rather than at it.
        for (int i = 0; i < 50 && rgb(35, 10) != 0xffffff; i++)
            Thread.sleep(100);
        assertEquals(0xffffff, rgb(35, 10), "the scribble is gone 1.5 s after release");
    }

    @Test
    void debugModeKeepsTheSamplePoints() throws Exception {
        start("debug");
        mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
        mouse(MouseEvent.MOUSE_DRAGGED, 60, 10);
        mouse(MouseEvent.MOUSE_RELEASED, 60, 10);
        assertEquals(0xff0000, rgb(60, 10));
    }

    @Test
    void scribbleSelectsClickPicksOneDragMovesAndUndoPutsBack() throws Exception {
        start("normal");
        // The points show at (200, 150) and (260, 150), both on the scribble's path from x 150 to
        // 300.
        PGElement a = point(0), b = point(2);
        mouse(MouseEvent.MOUSE_PRESSED, 150, 150);
        mouse(MouseEvent.MOUSE_DRAGGED, 200, 150);
        mouse(MouseEvent.MOUSE_DRAGGED, 260, 150);
        mouse(MouseEvent.MOUSE_RELEASED, 300, 150);
        assertTrue(a.isSelected() && b.isSelected(), "SelectA selects what the scribble passes over");

        // short and still, right after the selection: a click, which keeps only the point clicked
        mouse(MouseEvent.MOUSE_PRESSED, 200, 150);
        mouse(MouseEvent.MOUSE_RELEASED, 203, 154); // 3*3 + 4*4 <= 5*5
        assertEquals(1, context.construction.selection.size());
        assertTrue(a.isSelected());
        assertEquals(0, a.position.yRe / a.position.zRe, 1e-9);

        mouse(MouseEvent.MOUSE_PRESSED, 200, 150);
        mouse(MouseEvent.MOUSE_DRAGGED, 200, 120);
        mouse(MouseEvent.MOUSE_RELEASED, 200, 90);
        // Dragging 60 pixels up is 60 / 30 = 2 units, so a moves from y 0 to y 2.
        assertEquals(2, a.position.yRe / a.position.zRe, 1e-9);

        assertTrue(context.history.undo());
        assertEquals(0, a.position.yRe / a.position.zRe, 1e-9);
    }

    @Test
    void clickWithSmoothMovesPutsThePointBackAndEndsTheDrag() throws Exception {
        start("normal");
        context.construction.smoothMoves = true;
        // a and b show at (200, 150) and (320, 150), the joined line is y = 0, and p at (2, 0)
        // shows at (260, 150) once docked on it.
        PGElement a = point(0), b = point(4);
        PGElement line = context.construct(new Join(), new PGElement[] {a, b}, true);
        PGElement p = point(2);
        ((Point2) p).setDock(line);
        doc.refreshAll();
        // The first gesture starts 30 pixels above p and crosses it; the following click lands on
        // p and moves only 2 and 1 pixels.
        mouse(MouseEvent.MOUSE_PRESSED, 260, 120);
        mouse(MouseEvent.MOUSE_DRAGGED, 260, 150);
        mouse(MouseEvent.MOUSE_RELEASED, 260, 180);
        mouse(MouseEvent.MOUSE_PRESSED, 260, 150);
        mouse(MouseEvent.MOUSE_RELEASED, 262, 151);
        assertEquals(2, p.position.xRe / p.position.zRe, 1e-9, "the click puts the point back");

        // the click is no drag, so the point follows its line when the line moves
        ((ElementMover) b.algorithm).moveTo(b, new Vec(4, 4, 1));
        context.update();
        // With b at (4, 4) the line is y = x, and (1, 1) is the foot of the perpendicular from p's
        // place (2, 0) onto it.
        assertEquals(1, p.position.yRe / p.position.zRe, 1e-9);
    }

    @Test
    void pressOnASelectedElementThatCannotMoveScribbles() throws Exception {
        start("normal");
        PGElement a = point(0), b = point(2);
        PGElement m = context.construct(new Mid(), new PGElement[] {a, b}, true);
        doc.refreshAll();
        context.select(m);
        // m, the midpoint of (0, 0) and (2, 0), is at (1, 0) and shows at (230, 150).
        mouse(MouseEvent.MOUSE_PRESSED, 230, 150);
        mouse(MouseEvent.MOUSE_DRAGGED, 230, 120);
        mouse(MouseEvent.MOUSE_RELEASED, 230, 90);
        assertEquals(3, mode.getRecorder().lastStroke().size(), "the press starts a scribble");
        assertEquals(1, m.position.xRe / m.position.zRe, 1e-9);
        assertEquals(0, m.position.yRe / m.position.zRe, 1e-9);
    }

    @Test
    void inspectorCheckboxTogglesTheStrokeItem() throws Exception {
        start("normal");
        JPanel panel = InspectorItem.createPanel(mode);
        JCheckBox box = null;
        // Keeps the last check box found in the panel; the test expects it to be the stroke
        // item's.
        for (Component c : panel.getComponents()) {
            if (c instanceof JCheckBox) {
                box = (JCheckBox) c;
            }
        }
        assertTrue(box.isSelected());
        assertEquals("SelectA", ((StrokeItem) mode.getStrokes().get(0)).getName());

        box.doClick();
        assertTrue(mode.getStrokes().isEmpty());
        PGElement p = point(0);
        mouse(MouseEvent.MOUSE_PRESSED, 150, 150);
        // This scribble passes over p at (200, 150) and would select it if SelectA were on.
        mouse(MouseEvent.MOUSE_RELEASED, 250, 150);
        assertFalse(p.isSelected(), "without SelectA a scribble selects nothing");

        box.doClick();
        assertEquals(1, mode.getStrokes().size());
    }

    @Test
    void savedConfigurationIsGivenToTheNextMode() throws Exception {
        start("normal");
        // Switches off the pending item at index 2, then writes the configuration to the temporary
        // file.
        mode.setValue((InspectorItem) mode.getPendingList().get(2), new InspectorValue(false));
        ScribbleInspectors.get(context).saveConfig();

        // With a new context the mode is built anew, yet it must still start with that stroke item
        // switched off.
        context = new ActionContext();
        start("normal");
        assertTrue(mode.getStrokes().isEmpty());
    }

    @Test
    void unknownItemIsRefused() throws Exception {
        start("normal");
        // This check box is made here, not by the mode, so the mode refuses to report a value for
        // it.
        InspectorItem other = new cinderella.interaction.InspectorCheckbox(8, 50, 0, 999);
        assertThrows(InspectorItemException.class, () -> mode.getValue(other, null));
    }
}
