package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.Mid;
import de.telnetec.algorithms.Segment;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.TextElement;

import java.awt.Point;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TextEditModeTest {

    private final EditFixture f = new EditFixture();

    private final TextEditMode mode = new TextEditMode();

    TextEditModeTest() {
        f.start(mode);
    }

    private void click(Point p) {
        f.click(mode, p);
    }

    /** The midpoint, at (0, 0), of a segment from (-2, 0) to (2, 0): a point with inputs on a line. */
    private PGElement midpointOnSegment() {
        PGElement k = f.point(-2, 0), l = f.point(2, 0);
        f.construct(new Segment(), k, l);
        return f.construct(new Mid(), k, l);
    }

    @Test
    void clickOnElementRenamesItAndUndoGivesTheOldName() {
        PGElement a = midpointOnSegment();
        String old = a.name;
        click(f.screen(0, 0));
        JTextField prompt = (JTextField) f.view.getComponent(0);
        prompt.setText("P1");
        prompt.postActionEvent();
        assertEquals("P1", a.name);
        assertTrue(f.context.history.undo());
        assertEquals(old, a.name);
    }

    @Test
    void cancelLeavesTheConstructionAsItWas() {
        PGElement a = f.point(0, 0);
        String old = a.name;
        click(f.screen(0, 0));
        mode.cancel();
        assertEquals(old, a.name);
        click(f.screen(3, 3));
        mode.cancel();
        assertEquals(1, f.context.construction.elements.size());
    }

    @Test
    void clickOnEmptySpaceCreatesATextAndClicksInsertReferences() {
        PGElement a = midpointOnSegment();
        click(f.screen(3, 3));
        click(f.screen(0, 0));
        JTextField prompt = (JTextField) f.view.getComponent(0);
        assertEquals("@$\"" + a.name + "\"", prompt.getText());
        prompt.postActionEvent();
        TextElement text = (TextElement) f.context.construction.get(4);
        assertEquals(a.position.format(), text.text);
        assertTrue(f.context.history.undo());
        assertEquals(4, f.context.construction.elements.size());
    }
}
