package de.telnetec.ports;

import de.telnetec.algorithms.Text;

/**
 * Decides which texts a click may pick for editing: those whose algorithm is a plain Text.
 */
public final class TextPicker {

    public final boolean pick(HitResult hit) {
        return hit.element.algorithm instanceof Text;
    }
}
