package cinderella.interaction;

import java.util.EventObject;

/**
 * Tells a TouchListener that a cursor (the event's source) was added, moved or removed.
 */
public final class CursorEvent extends EventObject {

    public CursorEvent(TouchCursor cursor) {
        super(cursor);
    }
}
