package de.telnetec.modes;

import cinderella.interaction.ParameterField;
import cinderella.interaction.ValueSource;

/**
 * Information source for elements that just use a certain text field as source.
 */
final class ParameterTextSource extends ValueSource {

	private ParameterField field;

	ParameterTextSource( MultiAddParameter mode, ParameterField field) {
		this.field = field;
	}

	@Override
	public final String getValue() {
		// Read on every call, so the value always follows the field's current text.
		return field.getText();
	}
}
