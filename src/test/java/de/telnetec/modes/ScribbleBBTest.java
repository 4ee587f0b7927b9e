/*
 * A click past the last palette colour must wrap the colour index back to 0. colorIndex is static,
 * so the value set here is shared by every ScribbleBB.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telnetec.ports.ActionContext;

import org.junit.jupiter.api.Test;

class ScribbleBBTest {

    @Test
    void clickCyclesTheScribbleColourRoundThePalette() {
        ScribbleBB mode = new ScribbleBB();
        mode.setContext(new ActionContext());
        ScribbleBB.colorIndex = mode.context.colors.palette.length - 1;
        mode.mouseClicked(null, null, null);
        assertEquals(0, ScribbleBB.colorIndex);
    }
}
