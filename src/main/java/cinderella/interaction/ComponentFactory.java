package cinderella.interaction;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Makes the components of the parameter dialogs.
 */
public final class ComponentFactory {

    private ComponentFactory() {
    }

    /** @return a text field with the text, the given number of columns wide */
    public static ParameterField createTextField(String text, int columns) {
        return new TextField(text, columns);
    }

    public static JLabel createLabel(String text) {
        return new JLabel(text);
    }

    private static final class TextField extends JTextField implements ParameterField {

        TextField(String text, int columns) {
            super(text, columns);
        }
    }
}
