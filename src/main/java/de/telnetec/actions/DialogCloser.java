package de.telnetec.actions;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the dialog's window hides it, so its caller goes on with the result it has (nothing
 * chosen); with dispose set it is also released.
 */
final class DialogCloser extends WindowAdapter {

    private final Window dialog;

    private final boolean dispose;

    DialogCloser(Window dialog, boolean dispose) {
        this.dialog = dialog;
        this.dispose = dispose;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.setVisible(false);
        if (dispose)
            dialog.dispose();
    }
}
