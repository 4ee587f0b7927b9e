/*
 * A modal dialog, owned by the frame that holds the applet, showing the about text above a link
 * label with the configured homepage address and a hand cursor. Clicks on the link go to a
 * HomepageLinkListener that is given this dialog.
 */
package de.telnetec;

import cinderella.interaction.Config;
import cinderella.interaction.Resources;
import cinderella.interaction.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * The applet's about box: what the program is, and a link to its homepage that the page's browser
 * opens.
 */
public final class AboutBox extends JDialog {

    final CindyApplet applet;

    public AboutBox(CindyApplet applet) {
        // The title is the "about.label" resource, and true makes the dialog modal.
        super(SwingUtil.frameOf(applet), Resources.getLabel("about"), true);
        this.applet = applet;
        JLabel text = new JLabel(Resources.getString("about.text"));
        text.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        JLabel link = new JLabel(Config.get("cinderella.homepage"));
        link.setForeground(Color.BLUE);
        link.setBorder(BorderFactory.createEmptyBorder(6, 12, 12, 12));
        link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link.addMouseListener(new HomepageLinkListener(this));
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(link, BorderLayout.SOUTH);
        // Packing before positioning lets setLocationRelativeTo centre the dialog at its final
        // size.
        pack();
        setLocationRelativeTo(applet);
    }
}
