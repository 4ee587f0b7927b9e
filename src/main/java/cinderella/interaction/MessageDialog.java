package cinderella.interaction;

import javax.swing.JOptionPane;

/**
 * A localized message box.
 */
public final class MessageDialog {
    private MessageDialog() {
    }

    /**
     * The type is a JOptionPane message type, e.g. 1 for information.
     */
    public static void show(String titleKey, String messageKey, int type) {
        JOptionPane.showMessageDialog(null, Messages.get(messageKey), Messages.get(titleKey), type);
    }
}
