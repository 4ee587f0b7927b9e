package cinderella.interaction;

import de.telnetec.Application;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.Document;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * A window holding one view of a construction, with rows of toolbar buttons above it and a status
 * line below. A mode chosen by a button or a menu item becomes the primary mode of its context.
 */
public final class PortFrame extends JFrame implements MenuTarget {

    private final Document document;

    private final JPanel toolRows = new JPanel(new GridLayout(0, 1));

    private final JLabel status = new JLabel(" ");

    public PortFrame(String title, Document document) {
        super(title);
        this.document = document;
        status.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        getContentPane().add(toolRows, BorderLayout.NORTH);
        getContentPane().add(document, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        // Closing by the title bar goes the same way as the Close window action.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                Application.getInstance().closeWindow(PortFrame.this);
            }

            @Override
            public void windowActivated(WindowEvent e) {
                FrameTracker.setActiveFrame(PortFrame.this);
            }
        });
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Starts a new row of toolbar buttons; later tools go into it.
     */
    public void addToolRow() {
        JToolBar row = new JToolBar();
        row.setFloatable(false);
        toolRows.add(row);
    }

    /**
     * Adds a button to the last row.
     */
    public void addTool(JComponent tool) {
        ((JToolBar) toolRows.getComponent(toolRows.getComponentCount() - 1)).add(tool);
    }

    public void setStatus(String text) {
        status.setText(text == null || text.isEmpty() ? " " : text);
    }

    /**
     * The old primary mode is deactivated, the new one activated; the button of the same mode
     * (by its description) stays pressed.
     */
    @Override
    public void selectMode(AbstractMode mode) {
        ModeButton.switchMode(mode);
        for (Component row : toolRows.getComponents()) {
            for (Component c : ((JToolBar) row).getComponents()) {
                if (c instanceof ModeButton) {
                    ModeButton b = (ModeButton) c;
                    b.setSelected(b.getMode().getDescription().equals(mode.getDescription()));
                }
            }
        }
    }
}
