package cinderella.interaction;

import de.telnetec.modes.AbstractMode;

/**
 * Where a mode chosen by a toolbar button or a menu item goes: the window whose view works
 * in that mode from then on.
 */
public interface MenuTarget {

    void selectMode(AbstractMode mode);
}
