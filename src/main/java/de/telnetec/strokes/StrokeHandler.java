package de.telnetec.strokes;

import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

/**
 * One way of handling a press in a stroke mode: the mode asks each handler in turn whether it
 * accepts the press and then hands it the press, the drags and the release.
 */
public interface StrokeHandler {
    boolean accepts(MouseEvent event, Document port);

    void pressed(MouseEvent event, Vec vec, Document port, ActionContext context);

    void dragged(MouseEvent event, Vec vec);

    void released(MouseEvent event, Vec vec, Document port);
}
