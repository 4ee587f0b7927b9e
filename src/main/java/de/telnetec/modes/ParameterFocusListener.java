/*
 * When the field loses focus, applies its value to the MultiAddParameter mode. This uses the same
 * static call as the action listener, so leaving the field and pressing Enter update the mode
 * alike.
 */
package de.telnetec.modes;

import cinderella.interaction.ParameterField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Helper class for updating the MultiAddParameter mode after focus loss.
 */
final class ParameterFocusListener extends FocusAdapter {
	
	private ParameterField field;
	
	private MultiAddParameter parent;
	
	ParameterFocusListener( MultiAddParameter mode, ParameterField field) {
		this.parent  = mode;
		this.field = field;
	}

	@Override
	public final void focusLost( FocusEvent e) {
		MultiAddParameter.applyFieldValue( parent, field);
	}

}
