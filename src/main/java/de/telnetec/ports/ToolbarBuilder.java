package de.telnetec.ports;

import cinderella.interaction.ModeButton;
import cinderella.interaction.ToolItem;

import java.awt.Component;
import java.awt.Container;

import javax.swing.ButtonGroup;

/**
 * Fills a control strip anew with the buttons of the toolbar items, then the slider (if any); run
 * on the event dispatch thread.
 */
final class ToolbarBuilder implements Runnable {

    private final Container host;

    private final ToolItem[] items;

    private final Container slider;

    ToolbarBuilder(Container host, ToolItem[] items, Container slider) {
        this.host = host;
        this.items = items;
        this.slider = slider;
    }

    @Override
    public void run() {
        host.removeAll();
        ButtonGroup modes = new ButtonGroup();
        for (ToolItem item : items) {
            Component button = item.createButton(false);
            if (button != null) {
                host.add(button);
            }
            // only the button of the active mode stays pressed
            if (button instanceof ModeButton) {
                ModeButton b = (ModeButton) button;
                modes.add(b);
                b.setSelected(b.getMode() == b.getMode().context.primaryMode.get());
            }
        }
        if (slider != null) {
            host.add(slider);
        }
        // the strip was empty when its window was laid out
        host.invalidate();
        host.getParent().validate();
    }
}
