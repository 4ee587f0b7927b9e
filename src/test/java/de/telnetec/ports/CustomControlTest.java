/*
 * Builds the control strip from a context with a mode factory and checks its buttons. There are
 * four; Move is active with the first button pressed, and a click on another button makes its mode
 * the primary one while every other button is released.
 */
package de.telnetec.ports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cinderella.interaction.ModeButton;

import de.telnetec.ModeFactory;
import de.telnetec.modes.Move;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The applet's control strip: the modes of cinderella.applet.toolbar, one of them pressed. */
class CustomControlTest {

	@Test
	void theFirstModeIsActiveAndOnlyTheActiveModesButtonIsPressed() throws Exception {
		ActionContext context = new ActionContext();
		context.modeFactory = new ModeFactory(context);
		CustomControl strip = new CustomControl();
		new Container().add(strip);
		strip.initialize(null, context, null);
		// Waits until the work queued on the event dispatch thread has run, so the buttons are in
		// place before they are read.
		EventQueue.invokeAndWait(() -> { });
		List<ModeButton> buttons = new ArrayList<ModeButton>();
		for (Component c : strip.getComponents())
			buttons.add((ModeButton) c);
		assertEquals(4, buttons.size());
		assertTrue(context.primaryMode.get() instanceof Move);
		assertTrue(buttons.get(0).isSelected());
		buttons.get(2).doClick();
		assertSame(buttons.get(2).getMode(), context.primaryMode.get());
		for (ModeButton b : buttons)
			assertEquals(b == buttons.get(2), b.isSelected());
	}
}
