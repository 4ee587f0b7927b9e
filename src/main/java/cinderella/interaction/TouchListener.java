package cinderella.interaction;

/**
 * Receives the cursors of a touch source, both as events and as the cursors themselves.
 */
public interface TouchListener {

    void onCursorAdded(CursorEvent e);

    void onCursorUpdated(CursorEvent e);

    void onCursorRemoved(CursorEvent e);

    void addCursor(TouchCursor cursor);

    void updateCursor(TouchCursor cursor);

    void removeCursor(TouchCursor cursor);
}
