/*
 * Loads an example construction file and writes each loaded element back as a definition line. It
 * compares these lines, in order, with the file's non-comment lines, then checks where point D
 * lands.
 */
package de.telnetec.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.math.Vec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConstructionFileTest {

    /** The definition line of an element, written back in the file's format. */
    private static String definition(PGElement e) {
        Vec p = e.position.normalized();
        if (e.algorithm instanceof FreePoint) {
            // Free points are written with coordinates rounded to whole numbers, so their lines
            // match only when the file gives integers.
            return e.name + " = FreePoint(" + Math.round(p.xRe) + ", " + Math.round(p.yRe) + ")";
        }
        List<String> inputs = new ArrayList<>();
        for (PGElement input : e.algorithm.getInputs()) {
            inputs.add(input.name);
        }
        // Any other element is written as its algorithm's simple class name applied to its input
        // names.
        return e.name + " = " + e.algorithm.getClass().getSimpleName() + "(" + String.join(", ", inputs) + ")";
    }

    @Test
    void theExampleReadsBackAsItIsWritten() throws Exception {
        Path file = Path.of("examples/triangle.construction");
        ElementChain construction = new ElementChain();
        construction.load(file.toUri().toURL());
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < construction.size(); i++) {
            lines.add(definition(construction.get(i)));
        }
        List<String> expected = new ArrayList<>(Files.readAllLines(file));
        expected.removeIf(l -> l.startsWith("#"));
        assertEquals(expected, lines);
        Vec d = construction.findByName("D").position.normalized();
        assertEquals(4, d.xRe, 1e-9);
        assertEquals(1, d.yRe, 1e-9);
    }
}
