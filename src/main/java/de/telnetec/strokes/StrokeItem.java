package de.telnetec.strokes;

import de.telnetec.ports.ActionContext;

/**
 * A stroke a stroke mode can recognize. Each has a name, the id of its inspector checkbox, a
 * priority (the highest of the selected items is the mode's last stroke) and the listeners that
 * analyse the recorded points.
 */
public interface StrokeItem {
    String getName();

    int getButtonId();

    int getPriority();

    StrokeListener[] getListeners();

    void setRecorder(StrokeRecorder recorder);

    void setContext(ActionContext context);
}
