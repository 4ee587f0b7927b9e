package cinderella.interaction;

import de.telnetec.modes.AbstractMode;

import javax.swing.Icon;

/**
 * Makes the toolbar buttons of modes and actions.
 */
public final class ButtonFactory {

    private ButtonFactory() {
    }

    /**
     * A button for a mode without texts: it is labelled with the mode's name.
     */
    public static ModeButton create(MenuTarget target, AbstractMode mode) {
        return new ModeButton(target, mode, mode.getModeName(), Resources.getIcon(mode.getModeKey()));
    }

    /**
     * A button labelled with the short name, or the long name when there is no short one.
     */
    public static ModeButton createNamed(MenuTarget target, AbstractMode mode, String longName,
            String shortName) {
        return new ModeButton(target, mode, shortName != null ? shortName : longName,
                Resources.getIcon(mode.getModeKey()));
    }

    public static ToolButton createButton(String label, Icon icon) {
        return new ToolButton(label, icon);
    }
}
