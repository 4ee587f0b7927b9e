package cinderella.interaction;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

/**
 * The text field a parameter is typed into.
 */
public interface ParameterField {

    String getText();

    void addFocusListener(FocusListener listener);

    void addActionListener(ActionListener listener);
}
