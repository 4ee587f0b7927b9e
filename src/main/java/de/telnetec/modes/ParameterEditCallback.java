package de.telnetec.modes;

import cinderella.interaction.ParameterField;

/**
 * Run by a parameter's own editor when it is done: the mode takes the text of the field.
 */
public final class ParameterEditCallback implements Runnable {

    private final MultiAddParameter mode;

    private final ParameterField field;

    ParameterEditCallback(MultiAddParameter mode, ParameterField field) {
        this.mode = mode;
        this.field = field;
    }

    @Override
    public void run() {
        mode.parameterValue = field.getText();
    }
}
