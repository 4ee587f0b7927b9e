package cinderella.interaction;

import de.telnetec.api.ElementListener;
import de.telnetec.geometry.Inspector;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A window listing the elements of the watched construction above the attributes of its active
 * mode. Modes of other kinds than the given ones are not shown.
 */
public abstract class ElementPanel extends JPanel implements Inspector {

    /**
     * The mode whose attributes show; null makes the next refresh show them anew.
     */
    private static Inspectable shown;

    private final int[] kinds;

    private final String title;

    protected JFrame frame;

    final DefaultListModel<PGElement> elements = new DefaultListModel<PGElement>();

    private final JList<PGElement> list = new JList<PGElement>(elements);

    final MainPanel main = new MainPanel();

    private final Vector<Object> watched = new Vector<Object>();

    /**
     * Repaints the list when the construction was recalculated, so the entries show their new
     * state.
     */
    final ElementListener updateListener = new ElementListener() {
        @Override
        public void handleChange(Collection all, Collection added, Collection removed) {
            list.repaint();
        }

        @Override
        public void handleUpdate(Collection updated, Collection added, Collection removed) {
            list.repaint();
        }
    };

    protected ElementPanel(int[] kinds, String title) {
        super(new BorderLayout());
        this.kinds = kinds;
        this.title = title;
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(main, BorderLayout.SOUTH);
    }

    /**
     * Shows the attributes of the given mode, or none when the mode is null.
     */
    protected abstract void attach(MainPanel main, ModeDescriptor mode, EvaluationContext context);

    /**
     * The window is made on first use; closing it deactivates the panel.
     */
    protected void activate() {
        if (frame == null) {
            frame = new JFrame(Resources.getLabel(title));
            frame.getContentPane().add(this);
            frame.setSize(320, 480);
            frame.setLocationByPlatform(true);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    deactivate();
                }
            });
        }
        frame.setVisible(true);
    }

    protected void deactivate() {
        if (shown != null)
            shown.removeInspector(this);
        shown = null;
        elements.clear();
        main.show(null);
        if (frame != null)
            frame.setVisible(false);
    }

    /**
     * Follows the object from now on; a construction's context also brings its elements into the
     * list in place of the earlier ones.
     */
    void watch(Object o) {
        if (o instanceof ActionContext) {
            elements.clear();
            for (Object e : ((ActionContext) o).construction.elements)
                elements.addElement((PGElement) e);
        }
        watched.add(o);
    }

    void unwatch(Object o) {
        watched.remove(o);
    }

    /**
     * The list changes on the UI thread, in the order the construction reported the changes.
     */
    void addElement(final PGElement e) {
        SwingUtil.invokeLater(() -> elements.addElement(e));
    }

    void removeElement(final PGElement e) {
        SwingUtil.invokeLater(() -> elements.removeElement(e));
    }

    /**
     * Makes the next refresh build the attribute rows again, for the new editor.
     */
    static void resetEditor() {
        shown = null;
    }

    /**
     * Shows the attributes of the active mode of the last watched construction when that mode
     * changed.
     */
    @Override
    public void refresh() {
        Inspectable mode = null;
        for (Object o : watched) {
            if (o instanceof ActionContext && ((ActionContext) o).primaryMode.get() instanceof Inspectable)
                mode = (Inspectable) ((ActionContext) o).primaryMode.get();
        }
        if (mode != null && !accepts(mode.getKind()))
            mode = null;
        if (mode != shown) {
            if (shown != null)
                shown.removeInspector(this);
            shown = mode;
            if (mode != null)
                mode.addInspector(this);
            attach(main, mode == null ? null : new ModeDescriptor(mode), mode);
        }
        list.repaint();
    }

    private boolean accepts(int kind) {
        for (int k : kinds) {
            if (k == kind)
                return true;
        }
        return false;
    }
}
