package cinderella.interaction;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal questions and messages.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Asks a question with two answers, all given as text keys.
     *
     * @param initial the answer that has the focus first
     * @param type a JOptionPane message type, e.g. 0 for an error
     * @return the index of the answer chosen, -1 when the dialog was closed
     */
    public static int ask(String titleKey, String messageKey, String answer0Key, String answer1Key,
            int initial, int type) {
        Object[] answers = { Messages.get(answer0Key), Messages.get(answer1Key) };
        return JOptionPane.showOptionDialog(null, Messages.get(messageKey), Messages.get(titleKey),
                JOptionPane.DEFAULT_OPTION, type, null, answers, answers[initial]);
    }

    /**
     * Shows a message over parent (null: over no window).
     */
    public static void message(String title, String message, Component parent, int type) {
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
