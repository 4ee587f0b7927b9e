/*
 * Turns strings into modes: each names a mode class relative to the program's package, with an
 * optional argument in parentheses, and spaces around the name and argument are ignored. In each
 * failing case shown, the given fallback comes back instead.
 */
package de.telnetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.telnetec.algorithms.Through;
import de.telnetec.modes.AbstractMode;
import de.telnetec.modes.Move;
import de.telnetec.modes.SemiMultiAdd;
import de.telnetec.ports.ActionContext;

import org.junit.jupiter.api.Test;

/**
 * How configuration strings become modes.
 */
class ModeFactoryTest {

    private final ActionContext context = new ActionContext();

    private final ModeFactory factory = new ModeFactory(context);

    /**
     * Any mode works as the fallback, since the tests compare by identity.
     */
    private final AbstractMode fallback = new Move();

    @Test
    void algorithmArgumentBecomesTheAddable() {
        AbstractMode mode = factory.createMode(" modes.SemiMultiAdd( algorithms.Through ) ", null);
        assertInstanceOf(SemiMultiAdd.class, mode);
        assertSame(context, mode.context);
        // The description uses full class names, and the argument's name comes from the class
        // itself.
        assertEquals("de.telnetec.modes.SemiMultiAdd(" + Through.class.getName() + ")",
                mode.getDescription());
    }

    @Test
    void argumentOutsideTheLegalParametersGivesTheFallback() {
        // SemiMultiAdd accepts an argument, but Join is not among those it allows, unlike Through
        // above.
        assertSame(fallback, factory.createMode("modes.SemiMultiAdd(algorithms.Join)", fallback));
    }

    @Test
    void argumentForAModeWithoutOneGivesTheFallback() {
        assertSame(fallback, factory.createMode("modes.Move(algorithms.Join)", fallback));
    }

    @Test
    void unknownClassGivesTheFallback() {
        assertSame(fallback, factory.createMode("modes.NoSuchMode()", fallback));
    }
}
