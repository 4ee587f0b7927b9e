/*
 * When the field fires an action, applies its text to the MultiAddParameter mode. This is the same
 * static call the focus listener makes, so pressing Enter and leaving the field update the mode
 * alike.
 */
package de.telnetec.modes;

import cinderella.interaction.ParameterField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener to action performances on the parameter TextFields.
 * 
 */
final class ParameterActionListener implements ActionListener {
	
	private ParameterField field;
	
	private MultiAddParameter parent;
	
	ParameterActionListener( MultiAddParameter mode, ParameterField field) {
		this.parent  = mode;
		this.field = field;
	}
	
	@Override
	public final void actionPerformed( ActionEvent e) {
		MultiAddParameter.applyFieldValue( parent, field);		
	}

}
