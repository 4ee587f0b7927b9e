package de.telnetec.ports;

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

	ActionContext controller;

	static {
		Resources.init();
	}

	public CustomControl() {
		// Colors come from settings, with black and gray as defaults.
		setForeground(Settings.getColor("cinderella.controls.foreground", Color.black));
		setBackground(Settings.getColor("cinderella.controls.background", Color.gray));
	}

	@Override
	public final void initialize(final CindyApplet applet, final ActionContext controller, final Container slider) {
		setLayout(new FlowLayout());
		this.controller = controller;

		final ToolItem buttons[] = this.controller.toolRegistry.getItems(this.controller.getConfiguration().getToolbar());
		AbstractMode mode = null;
		// Only the first AbstractMode is kept; later ones are ignored.
		for (final ToolItem nxt : buttons) {
			if (mode == null && nxt instanceof AbstractMode) {
				mode = (AbstractMode)nxt;
			}
		}
		/*
		 * first mode in the toolbar becomes active by default
		 */
		if (mode != null)
			this.controller.modeManager.activate(mode);
		
		// The toolbar is built later through Ui.runLater, after the default mode has been
		// activated.
		Ui.runLater(new ToolbarBuilder(this, buttons, slider));
	}
}
