package de.telnetec.ports;

import de.telnetec.CindyApplet;

import java.awt.Container;

/**
 * The control strip of an applet: it is given its applet, the applet's context and a container
 * (a slider or null) to show beside its buttons.
 */
public interface ControlHost {

    void initialize(CindyApplet applet, ActionContext context, Container slider);
}
