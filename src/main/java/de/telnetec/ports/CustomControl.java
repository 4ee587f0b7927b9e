/*
 * Toolbar container that builds its tools from the configured list. initialize stores the context,
 * creates one tool per configured name, and makes the first AbstractMode among them the primary
 * mode. It then passes the items and slider to a ToolbarBuilder run through Ui.runLater.
 */
package de.telnetec.ports;

import cinderella.interaction.Config;
import cinderella.interaction.Resources;
import cinderella.interaction.Settings;
import cinderella.interaction.ToolItem;
import cinderella.interaction.Ui;

import de.telnetec.CindyApplet;
import de.telnetec.modes.AbstractMode;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;

public class CustomControl extends Container implements ControlHost {

	ActionContext context;

	static {
		Resources.get();
	}

	public CustomControl() {
		setForeground(Settings.getColor("cinderella.controls.foreground", Color.black));
		setBackground(Settings.getColor("cinderella.controls.background", Color.gray));
	}

	@Override
	public final void initialize(final CindyApplet applet, final ActionContext context, final Container slider) {
		setLayout(new FlowLayout());
		// context must be set before toolItems, which creates the tools through its modeFactory.
		this.context = context;

		final ToolItem items[] = toolItems(Config.get("cinderella.applet.toolbar"));
		AbstractMode mode = null;
		for (final ToolItem item : items) {
			if (mode == null && item instanceof AbstractMode) {
				mode = (AbstractMode)item;
			}
		}
		/*
		 * first mode in the toolbar becomes active by default
		 */
		if (mode != null)
			this.context.primaryMode.set(mode);
		
		Ui.runLater(new ToolbarBuilder(this, items, slider));
	}

	/**
	 * @return the modes the configuration lists, separated by blanks, e.g. "modes.Move() modes.SingleAdd()"
	 */
	private ToolItem[] toolItems(String toolbar) {
		// Splits on runs of whitespace after trimming; an empty setting still yields one empty
		// name, so one tool is requested.
		String[] names = toolbar.trim().split("\\s+");
		ToolItem[] items = new ToolItem[names.length];
		for (int i = 0; i < names.length; i++) {
			items[i] = context.modeFactory.createMode(names[i], null);
		}
		return items;
	}
}
