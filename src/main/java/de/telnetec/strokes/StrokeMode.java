/*
 * Mouse mode that lets the user either drag a selected element or draw strokes for the chosen
 * StrokeItems to interpret. A press goes to the first tool that accepts it: DragHandler for a
 * hovered, movable element, and ScribbleHandler otherwise. ScribbleHandler calls attachCanvas,
 * which starts a new StrokeRecorder shared by the chosen items, the listeners and the drawables.
 * On release the drawables are removed, and a DelayedRepaint later clears the painter. The chosen
 * items are edited through inspector checkboxes built in activate, and setStrokes keeps the
 * recognizer and the merged listener list in step with that choice.
 */
package de.telnetec.strokes;

import cinderella.interaction.Inspectable;
import cinderella.interaction.InspectorActionException;
import cinderella.interaction.InspectorButton;
import cinderella.interaction.InspectorCheckbox;
import cinderella.interaction.InspectorItem;
import cinderella.interaction.InspectorItemException;
import cinderella.interaction.InspectorValue;
import cinderella.interaction.Log;
import cinderella.interaction.MessageDialog;
import cinderella.interaction.SelectRecognizer;
import cinderella.interaction.StrokePainter;
import cinderella.interaction.UiThread;

import de.telnetec.geometry.NumberFormats;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

public abstract class StrokeMode extends AbstractMode implements Inspectable {
    private static final Log log = Log.getLog();
    /**
     * Set only by a release in debug mode and reset by setStrokes. So setElements and deactivate
     * reach the canvas only in that case.
     */
    private Document canvas;
    private StrokeHandler activeTool;
    protected ScribbleInspector inspector;
    /**
     * Package-private because DelayedRepaint compares its identity to tell whether a release is
     * still current.
     */
    StrokeRecorder recorder;
    private PGElement hoveredElement;
    private StrokeElement[] elements;
    private StrokeListener[] listeners;
    private DragHandler dragTool = new DragHandler();
    /**
     * Order matters: mousePressed asks dragTool first, and ScribbleHandler accepts everything.
     */
    private StrokeHandler[] tools = new StrokeHandler[]{dragTool,
            new ScribbleHandler(this)};
    private Vector selectedStrokes = new Vector();
    private String modeArgument;

    abstract StrokeItem[] getStrokeItems();

    abstract boolean[] getFlags();
    StrokePainter painter = new StrokePainter(this);
    private StrokeItem[] strokeItems;

    /**
     * Matches an inspector item to a stroke by button id and returns null when no stroke has that
     * id. strokeItems is filled in activate, so this relies on activate having run.
     */
    private StrokeItem findStroke(InspectorItem item) {
        for (int i = 0; i < strokeItems.length; i++) {
            if (strokeItems[i].getButtonId() == item.getId()) {
                return strokeItems[i];
            }
        }
        return null;
    }

    private static InspectorItem showInspectorButton = new InspectorButton(0, 4, 0, 203,
            "inspector.show.scribble.inspector.buttontext", null);
    private static InspectorItem saveConfigButton = new InspectorButton(8, 51, 0, 217,
            "inspector.scribble.saveconfig.buttontext", null);
    private StrokeItem lastStroke;

    private Vector configItems;

    @Override
    public final int getKind() {
        return 2;
    }

    @Override
    public final Vector getPendingList() {
        return configItems;
    }

    /**
     * The two buttons (ids 203 and 217) always report true. A checkbox reports whether its stroke
     * is in the current selection, and an unknown id throws InspectorItemException.
     */
    @Override
    public final Object getValue(InspectorItem item, NumberFormats numberFormat) throws InspectorItemException {
        switch (item.getId()) {
            case 203:
                return Boolean.TRUE;
            case 217:
                return Boolean.TRUE;
        }

        StrokeItem stroke = findStroke(item);
        if (stroke == null) {
            throw new InspectorItemException(this, item, null);
        }
        return Boolean.valueOf(selectedStrokes.contains(stroke));
    }

    private boolean debugMode;

    /**
     * Builds a new Vector instead of editing selectedStrokes because setStrokes hands both the old
     * and the new selection to inspector.selectionChanged; editing in place would make them the
     * same object.
     */
    @Override
    public final void setValue(InspectorItem item, InspectorValue value) throws InspectorActionException, InspectorItemException {
        switch (item.getId()) {
            case 203:
                ScribbleInspectors.get(context).show();
                return;
            case 217:
                ScribbleInspectors.get(context).saveConfig();
                MessageDialog.show("scribble.config.save.title",
                        "scribble.config.save.message", JOptionPane.INFORMATION_MESSAGE);
                return;
        }

        StrokeItem stroke = findStroke(item);
        if (stroke == null) {
            throw new InspectorItemException(this, item, value);
        }

        // Only a real change reaches setStrokes. Checking a stroke that is already chosen, or
        // unchecking one that is not, does nothing.
        if (value.isChecked()) {
            if (!selectedStrokes.contains(stroke)) {
                Vector selection = new Vector();
                selection.addAll(selectedStrokes);
                selection.add(stroke);
                setStrokes(selection);
            }
        } else {
            if (selectedStrokes.contains(stroke)) {
                Vector selection = new Vector();
                selection.addAll(selectedStrokes);
                selection.remove(stroke);
                setStrokes(selection);
            }
        }
    }

    @Override
    public final Inspectable[] getChildren() {
        return NO_CHILDREN;
    }

    public final StrokeItem getLastStroke() {
        return lastStroke;
    }

    /**
     * Picks the chosen stroke with the highest priority, and the first one wins a tie; priorities
     * 2, 5, 5 pick the first 5. If nothing is chosen, or every priority is 0 or less, lastStroke
     * becomes null.
     */
    public final void selectLastStroke() {
        int highest = 0;
        Object highestItem = null;

        Enumeration items = selectedStrokes.elements();

        while (items.hasMoreElements()) {
            StrokeItem item = (StrokeItem) items.nextElement();
            int priority = item.getPriority();

            if (priority > highest) {
                highest = priority;
                highestItem = item;
            }
        }

        lastStroke = (StrokeItem) highestItem;
    }

    /**
     * Removing first keeps each drawable on the port only once, even when called again for the
     * same port. The painter is added after the elements.
     */
    private void addElements(Document port) {
        removeElements(port);
        for (int i = 0; i < elements.length; i++) {
            elements[i].setRecorder(recorder);
            port.addDrawable(elements[i]);
        }
        port.addDrawable(painter);
    }

    private void removeElements(Document port) {
        for (int i = 0; i < elements.length; i++) {
            port.removeDrawable(elements[i]);
        }
        port.removeDrawable(painter);
    }

    /**
     * Without a canvas the new elements are only stored; attachCanvas adds them on the next press.
     */
    public final void setElements(StrokeElement[] elements) {
        this.elements = elements;

        if (canvas != null) {
            addElements(canvas);
            canvas.invalidate();
            canvas.repaint();
        }
    }

    /**
     * inspector must already be set by ModeInitializer, and it sees the old selection before it
     * is replaced.
     */
    public final void setStrokes(Vector strokes) {
        inspector.selectionChanged(selectedStrokes, strokes);

        selectedStrokes = strokes;

        // The recognizer is cleared and then set to the last chosen item named SelectA. Dropping
        // that stroke therefore turns off click handling in DragHandler.
        dragTool.setRecognizer(null);
        Enumeration items = strokes.elements();
        while (items.hasMoreElements()) {
            StrokeItem item = (StrokeItem) items.nextElement();
            item.setRecorder(recorder);

            if (item.getName().equals("SelectA")) {
                dragTool.setRecognizer((SelectRecognizer) item);
            }
        }
        canvas = null;

        // Listeners shared by several items are kept once, in order of first appearance. Items
        // with listeners [a,b] and [b,c] give [a,b,c].
        Vector collected = new Vector();
        Enumeration chosen = strokes.elements();
        while (chosen.hasMoreElements()) {
            StrokeItem item = (StrokeItem) chosen.nextElement();
            StrokeListener[] itemListeners = item.getListeners();

            for (int i = 0; i < itemListeners.length; i++) {
                StrokeListener listener = itemListeners[i];
                if (!collected.contains(listener))
                    collected.addElement(listener);
            }
        }

        StrokeListener[] result = new StrokeListener[collected.size()];
        for (int i = 0; i < collected.size(); i++) {
            result[i] = (StrokeListener) collected.elementAt(i);
        }

        listeners = result;
    }

    public final Vector getStrokes() {
        return selectedStrokes;
    }

    public final StrokeRecorder getRecorder() {
        return recorder;
    }

    /**
     * Each press gets a fresh recorder. Clearing the old one returns its points to the pool, and
     * the new identity tells a pending DelayedRepaint to skip its removal. listeners must have been
     * set by setStrokes.
     */
    final void attachCanvas(Document canvas) {
        if (recorder != null) {
            recorder.clear();
        }
        recorder = new StrokeRecorder(canvas);

        Enumeration items = selectedStrokes.elements();
        while (items.hasMoreElements()) {
            StrokeItem stroke = (StrokeItem) items.nextElement();
            stroke.setRecorder(recorder);
        }

        addElements(canvas);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].setRecorder(recorder);
        }
    }

    public final void refresh() {
        painter.update(context);
    }

    final ActionContext getContext() {
        return context;
    }

    @Override
    public final void setContext(ActionContext context) {
        super.setContext(context);
        StrokeItem[] items = getStrokeItems();
        for (int i = 0; i < items.length; i++) {
            items[i].setContext(context);
        }
    }

    @Override
    public final void mousePressed(MouseEvent event, Vec vec, Document port) {
        // activeTool is never left null because ScribbleHandler accepts every press. The same tool
        // then gets the drag and release events.
        activeTool = null;
        for (int i = 0; i < tools.length; i++) {
            if (tools[i].accepts(event, port)) {
                activeTool = tools[i];
                break;
            }
        }
        activeTool.pressed(event, vec, port, context);
    }

    @Override
    public final void mouseClicked(MouseEvent event, Vec vec, Document port) {
    }

    @Override
    public final void mouseReleased(MouseEvent event, Vec vec, Document port) {

        activeTool.released(event, vec, port);

        // In debug mode the strokes stay drawn, and the port is kept so deactivate or setElements
        // can reach it later.
        if (debugMode) {
            canvas = port;
            return;
        }
        // The elements go at once, but the painter stays until DelayedRepaint removes it. If a new
        // press has replaced the recorder by then, the painter stays.
        for (int i = 0; i < elements.length; i++) {
            port.removeDrawable(elements[i]);
        }

        new Thread(new DelayedRepaint(this, recorder, port)).start();
    }

    @Override
    public final void mouseDragged(MouseEvent event, Vec vec, Document port) {
        activeTool.dragged(event, vec);
    }

    @Override
    public final void mouseMoved(MouseEvent event, Vec vec, Document port) {
        HitResult hit = port.hitTest(event.getX(), event.getY());

        // Hover uses the element's selected flag. The element under the pointer is selected and
        // the previous one cleared, which is what lets DragHandler.accepts start a drag on it.
        if (hoveredElement != null) {
            if (hit == null || hoveredElement != hit.element) {
                hoveredElement.setSelected(false);
                ActionContext.jobs.requestRepaint(context);
            }
        }

        if (hit != null) {
            hoveredElement = hit.element;
        } else {
            hoveredElement = null;
        }

        if (hoveredElement != null) {
            hoveredElement.setSelected(true);
            ActionContext.jobs.requestRepaint(context);
        }
    }

    /**
     * configItems is built once; checkbox i is bound to strokeItems[i] through its button id. The
     * inspector is set asynchronously on the UI thread.
     */
    @Override
    public final void activate() {
        super.activate();

        // Built only once, so repeated activation does not add the checkboxes again.
        if (configItems == null) {
            configItems = new Vector();
            configItems.add(showInspectorButton);
            configItems.add(saveConfigButton);

            strokeItems = getStrokeItems();
            for (int i = 0; i < strokeItems.length; i++) {
                StrokeItem item = strokeItems[i];
                InspectorCheckbox checkbox = new InspectorCheckbox(8, 50, i,
                        item.getButtonId());
                configItems.add(checkbox);
            }
        }

        // modeArgument must be set through setArgument before activation; "debug" is matched
        // case-insensitively.
        debugMode = modeArgument.toLowerCase().equals("debug");

        UiThread.invoke(new ModeInitializer(this));
    }

    @Override
    public final void deactivate() {
        super.deactivate();

        if (canvas != null) {
            removeElements(canvas);
        }
    }

    @Override
    public final Class getArgumentType() {
        return String.class;
    }

    @Override
    public final void setArgument(Object argument) {
        modeArgument = (String) argument;

    }

    @Override
    public final String getDescription() {
        // Gives the class name followed by, for example, (debug), or by () when no argument was
        // set.
        return getClass().getName() + "(" + (modeArgument != null ? modeArgument : "") + ")";
    }

    abstract StrokeElement[] createElements();
    abstract boolean[] getSelectable();
}
