/*
 * Loads small drawing files written to a temporary folder into a context, then checks the
 * drawing's hint flag and what reinitialize does. The file with a line starting with "# hint:"
 * gives a hint; the file without one gives none.
 */
package de.telnetec.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A drawing has a hint only when its file carries one; restarting it loads the file again and
 * leaves nothing to undo.
 */
class GiveHintTest {

    @TempDir
    Path dir;

    @Test
    void hintComesWithTheLoadedFile() throws Exception {
        ActionContext context = new ActionContext();
        GiveHint hint = new GiveHint();
        hint.context = context;
        assertFalse(context.getDrawing().hasHint());
        // This runs with no hint and a null view; the test only requires that it returns.
        hint.perform(null, false);

        Path file = dir.resolve("drawing.txt");
        Files.writeString(file, "# hint: Drag A onto the line\nA = FreePoint(1, 2)\n");
        context.load(file.toUri().toURL());
        assertTrue(context.getDrawing().hasHint());
        hint.perform(null, false);
    }

    @Test
    void reinitializeGoesBackToTheFile() throws Exception {
        ActionContext context = new ActionContext();
        Path file = dir.resolve("drawing.txt");
        Files.writeString(file, "A = FreePoint(1, 2)\n");
        context.load(file.toUri().toURL());
        // One element from the file plus one added by hand makes two.
        context.addElement(new PGElement());
        assertEquals(2, context.construction.elements.size());
        // Reinitialize rebuilds from the file, so the hand-added element is dropped and one
        // element remains.
        context.getDrawing().reinitialize();
        assertEquals(1, context.construction.elements.size());
        assertFalse(context.history.undo(), "nothing from before the restart comes back");
        assertEquals(1, context.construction.elements.size());
    }
}
