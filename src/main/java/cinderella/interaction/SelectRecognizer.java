package cinderella.interaction;

import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;
import de.telnetec.strokes.StrokeItem;
import de.telnetec.strokes.StrokeListener;
import de.telnetec.strokes.TimedPoint;

/**
 * Stroke that selects every element the scribble passes over; a click soon after picks one of
 * them. Its three limits decide when a press on a selected element counts as a click instead of
 * a drag: soon enough after the last selection, short enough and close enough to the press.
 */
public final class SelectRecognizer extends StrokeListener implements StrokeItem {
    /** Milliseconds after a selection in which a press may still be a click. */
    public long maxRecognitionDelay = 2000;
    /** Longest press, in milliseconds, that counts as a click. */
    public long maxClickDuration = 300;
    /** Farthest the pointer may move, in pixels, during a click. */
    public int maxClickDistance = 5;
    private final String name;
    private final int buttonId;
    private final int priority;
    private final StrokeListener[] listeners = {this};
    private ActionContext context;
    private long recognitionTime;

    public SelectRecognizer(String name, int buttonId, int priority) {
        this.name = name;
        this.buttonId = buttonId;
        this.priority = priority;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getButtonId() {
        return buttonId;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public StrokeListener[] getListeners() {
        return listeners;
    }

    @Override
    public void setContext(ActionContext context) {
        this.context = context;
    }

    /**
     * An unselected element under the point joins the construction's selection, and the point's
     * time is the recognition time.
     */
    @Override
    public void pointAdded(TimedPoint tp) {
        HitResult hit = canvas.hitTest(tp.getX(), tp.getY());
        if (hit != null && !hit.element.isSelected()) {
            context.construction.setSelected(hit.element, true);
            recognitionTime = tp.getTime();
            ActionContext.jobs.requestRepaint(context);
        }
    }

    public long getRecognitionTime() {
        return recognitionTime;
    }

    /**
     * A click on a freshly selected element makes it the only selected one.
     */
    public void handleClick(ActionContext dispatcher, Document port, int x, int y, Vec world) {
        HitResult hit = port.hitTest(x, y);
        if (hit != null) {
            dispatcher.select(hit.element);
            ActionContext.jobs.requestRepaint(dispatcher);
        }
    }
}
