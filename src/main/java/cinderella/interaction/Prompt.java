package cinderella.interaction;

import de.telnetec.modes.TextEditMode;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * A text field shown in the view at the click, with a text to edit. Enter hands the text to the
 * mode, Escape cancels; while it is open, clicks into the view insert references into it.
 */
public final class Prompt {

    private final JTextField field;

    private final JComponent view;

    private Prompt(JComponent view, String text, String tooltip) {
        this.view = view;
        field = new JTextField(text == null ? "" : text, 20);
        field.setToolTipText(tooltip);
    }

    /**
     * Opens a prompt in view at the position of the event me.
     *
     * @param key the text key of the prompt's title, shown as its tooltip
     * @param text the text to start with; null: empty
     * @param editing whether the start text is selected, so typing replaces it
     */
    public static Prompt show(String key, String text, JComponent view, MouseEvent me,
            final TextEditMode mode, boolean editing) {
        final Prompt prompt = new Prompt(view, text, Messages.get(key));
        final JTextField field = prompt.field;
        field.addActionListener((ActionEvent e) -> {
            String answer = field.getText();
            prompt.close();
            mode.applyText(answer);
        });
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    prompt.close();
                    mode.cancel();
                }
            }
        });
        field.setSize(field.getPreferredSize());
        field.setLocation(me.getX(), me.getY());
        view.add(field);
        view.repaint();
        if (editing) {
            field.selectAll();
        }
        field.requestFocusInWindow();
        return prompt;
    }

    /**
     * Inserts s at the caret.
     */
    public final void insert(String s) {
        try {
            field.getDocument().insertString(field.getCaretPosition(), s, null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        field.requestFocusInWindow();
    }

    public final void close() {
        Container parent = field.getParent();
        if (parent != null) {
            parent.remove(field);
            view.repaint();
        }
    }
}
