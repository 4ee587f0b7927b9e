/*
 * Tests the text edit mode. A click on an element opens a prompt in the view to rename it, a click
 * on empty space opens one for a new text, and clicks while a prompt is open insert references to
 * elements. Each commit is one undo step, and cancel leaves the construction unchanged.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.TextElement;

import java.awt.Point;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TextEditModeTest {

    private final EditFixture f = new EditFixture();

    private final TextEditMode mode = new TextEditMode();

    /**
     * JUnit makes a new instance for each test, so each test starts with its own fixture and an
     * active mode.
     */
    TextEditModeTest() {
        f.start(mode);
    }

    private void click(Point p) {
        f.click(mode, p);
    }

    @Test
    void clickOnElementRenamesItAndUndoGivesTheOldName() {
        PGElement a = f.point(0, 0);
        String old = a.name;
        click(f.screen(0, 0));
        // The prompt is the view's first child component, and posting its action event commits the
        // typed text.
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
        PGElement a = f.point(0, 0);
        click(f.screen(3, 3));
        // With the prompt open, a click on the point inserts a quoted reference to it instead of
        // starting a new edit.
        click(f.screen(0, 0));
        JTextField prompt = (JTextField) f.view.getComponent(0);
        assertEquals("@$\"" + a.name + "\"", prompt.getText());
        prompt.postActionEvent();
        TextElement text = (TextElement) f.context.construction.get(1);
        assertEquals(a.position.format(), text.text);
        assertTrue(f.context.history.undo());
        assertEquals(1, f.context.construction.elements.size());
    }
}
