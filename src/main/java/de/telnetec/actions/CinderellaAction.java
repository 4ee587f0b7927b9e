/*
 * Base for menu and toolbar commands. Buttons and menu items built here register the action itself
 * as their listener. A click finds the window it came from and marks it active when it is a frame.
 * If the window is a port frame, it takes that window's document. It then obtains a job for the
 * action and queues it on the shared job queue. Subclasses supply perform.
 */
package de.telnetec.actions;

import cinderella.interaction.ActionJob;
import cinderella.interaction.ButtonFactory;
import cinderella.interaction.Command;
import cinderella.interaction.CommandMenuItem;
import cinderella.interaction.FrameTracker;
import cinderella.interaction.Job;
import cinderella.interaction.Log;
import cinderella.interaction.MenuGroup;
import cinderella.interaction.PortFrame;
import cinderella.interaction.Resources;
import cinderella.interaction.ToolButton;
import cinderella.interaction.WindowUtil;

import de.telnetec.Application;
import de.telnetec.comm.ActionRecord;
import de.telnetec.comm.CinderellaEvent;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public abstract class CinderellaAction extends Command
                           implements ActionListener
{
	@Override
	public final void actionPerformed(ActionEvent e) {
		// The source window is chosen in order: the window holding a component source, else a
		// command menu item's owner window, else the frame currently tracked as active.
		Window window = e.getSource() instanceof Component ? WindowUtil
				.getWindow((Component)e.getSource())
				: e.getSource() instanceof CommandMenuItem ? ((CommandMenuItem)e.getSource())
						.getOwnerWindow() : FrameTracker.getActiveFrame();

		// A dialog is no frame, so it leaves the active frame as it was.
		if (window instanceof Frame) {
			FrameTracker.setActiveFrame((Frame)window);
		}

		Document owner = null;

        if (window instanceof PortFrame) {
            owner = ((PortFrame)window).getDocument();
        }

		// The shift key alone makes the call extended. A shift-click gives true and a plain click
		// gives false.
		boolean extended = ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0);

		Job job = ActionJob.obtain(this,
				owner, extended, context);

		// While recording is on, a record with the same context, action, shift flag and document
		// is dispatched before the job is queued.
		if (CinderellaEvent.isRecording())
		{
			ActionRecord record = new ActionRecord(context,
					this, extended, owner);

			Application.dispatchEvent(record);
		}

		// The job is only queued here and the repaint only requested. The click returns before the
		// job runs.
		ActionContext.jobs.enqueue(job);
		ActionContext.jobs.requestRepaint(context);
	}

	public abstract void perform(Document document, boolean extended);

    @Override
    public final JComponent createToolBarComponent(boolean entab) {
        // The button's label, icon and tooltip are all looked up under the action's key. The
        // tooltip is set only when a tooltip resource exists for that key.
        ToolButton button = ButtonFactory.createButton(Resources.getLabel(this
                .getKey()), Resources.getIcon(this
                .getKey()));
        button.addActionListener(this);
        String tip = Resources.getToolTip(this
                .getKey());

        if (tip != null) {
            button.setToolTipText(tip);
        }

        return button;
    }

    /**
     * The label and parent group are ignored, so the item's text always comes from the resources
     * under the action's key.
     */
    @Override
    public final JMenuItem getMenuItem(
        String label, MenuGroup parent, Document port)
    {
        return createMenuItem(port);
    }

	public final JMenuItem createMenuItem(Document owner) {
		String label = Resources.getLabel(this
				.getKey());
		// The window that holds owner is cast to Frame and becomes the item's owner frame.
		CommandMenuItem item = new CommandMenuItem(label, (Frame) WindowUtil.getWindow(owner));

		item.addActionListener(this);

		registerMenuItem(item);

		return item;
	}

	private static final Log logger = Log.getLog();
}
