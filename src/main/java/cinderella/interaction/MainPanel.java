package cinderella.interaction;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The inspector's lower part, showing the attributes of the active mode.
 */
public final class MainPanel extends JPanel {

    MainPanel() {
        super(new BorderLayout());
    }

    /**
     * Runs the task on the UI thread, where the panel is changed.
     */
    void schedule(Runnable task) {
        SwingUtil.invokeLater(task);
    }

    /**
     * Shows the component instead of the earlier one; null leaves the panel empty.
     */
    void show(JComponent component) {
        removeAll();
        if (component != null)
            add(component, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
