package de.telnetec.modes;

import cinderella.interaction.ConstructionException;
import cinderella.interaction.Parameter;
import cinderella.interaction.ParameterException;
import cinderella.interaction.ParameterValue;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.PointCreator;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.NumberFormats;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Selection;

import java.awt.event.MouseEvent;

/**
 * This mode adds the outputs of an algorithm with one or two inputs: press on the first input
 * (an existing point, line or circle, or a new point), drag to the second point (an existing one
 * or a new one) and release. While dragging, the outputs are shown as they would be. With
 * fitting elements already selected, activating the mode builds the outputs from them at once.
 */
public class MultiAdd extends AbstractMode {

    /** The algorithm being built; a fresh instance after each construction. */
    protected Algorithm algorithm;

    protected Class algorithmClass;

    /** Places the first point; its output is the first point's position. */
    protected PointCreator handle;

    /** Places the second point while dragging. */
    protected PointCreator creator;

    protected PGElement firstPoint, secondPoint;

    protected boolean firstIsNew, secondIsNew;

    /** Set by a press that found its first input. */
    protected boolean ready;

    /** Set once the pointer was dragged. */
    protected boolean pressed;

    /** The elements under the pointer at the press. */
    protected final Selection hits = new Selection();

    /** The first and the second point of the last construction. */
    protected PGElement massElement, pointElement;

    /** Whether the algorithm takes the second point as an input. */
    private boolean twoInputs;

    public static String[] legalParameters() {
        return null;
    }

    @Override
    public Class getAddableClass() {
        return Algorithm.class;
    }

    @Override
    public void setAddable(Object addable) {
        algorithm = (Algorithm) addable;
        algorithmClass = addable.getClass();
    }

    @Override
    public String getModeName() {
        return getActionName();
    }

    /** @return the name of what the mode does, e.g. "multiadd.de.telnetec.algorithms.Join" */
    public String getActionName() {
        return "multiadd." + algorithmClass.getName();
    }

    @Override
    public String getDescription() {
        return getClass().getName() + "(" + algorithmClass.getName() + ")";
    }

    @Override
    public void activate() {
        super.activate();
        reset();
        constructFromSelection();
    }

    @Override
    public void deactivate() {
        context.clearTemporary();
        super.deactivate();
    }

    /**
     * Starts over with a fresh algorithm and no points.
     */
    protected void reset() {
        try {
            algorithm = (Algorithm) algorithmClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(algorithmClass.getName(), e);
        }
        algorithm.setTransform(context.construction.getTransform());
        firstPoint = secondPoint = null;
        handle = creator = null;
        firstIsNew = secondIsNew = ready = pressed = false;
    }

    /**
     * Builds the outputs from the selected elements when they fit the algorithm's inputs.
     */
    protected void constructFromSelection() {
        ElementChain chain = context.construction.selection.asChain();
        if (chain.size() > 0 && algorithm.checkInputs(chain)) {
            algorithm.setInputs(chain);
            addOutputs();
            context.construction.clearSelection();
        }
    }

    @Override
    public void mousePressed(MouseEvent event, Vec v, Document document) {
        onMouseInput(event, v, document);
        if (algorithm == null) {
            reset();
        }
        hits.clear();
        document.hitTest(hits, event.getX(), event.getY());
        handle = new PointCreator();
        handle.setDocument(document);
        handle.createElements(context);
        handle.setPoint(v);
        ready = canStart(handle) && chooseFirst(document);
        if (!ready) {
            return;
        }
        creator = new PointCreator();
        creator.setDocument(document);
        secondPoint = creator.createElements(context)[0];
        creator.setPoint(v);
        secondIsNew = true;
        setupStep(secondPoint, 1);

        algorithm.setInputs(twoInputs ? new PGElement[] { firstPoint, secondPoint }
                                      : new PGElement[] { firstPoint });
        PGElement[] outputs = algorithm.createElements(context);
        if (firstIsNew) {
            context.addTemporary(firstPoint);
        }
        if (twoInputs) {
            context.addTemporary(secondPoint);
        }
        for (int i = 0; i < outputs.length; i++) {
            configure(outputs[i]);
            context.addTemporary(previewElement(outputs[i], i));
        }
        context.updateTemporary();
    }

    /**
     * Takes as first input the point under the pointer, else an element hit there, else a new
     * point, whichever the algorithm accepts first.
     * @return whether one was accepted
     */
    private boolean chooseFirst(Document document) {
        Point2 existing = handle.getExistingPoint();
        if (existing != null && accepts(existing)) {
            firstPoint = existing;
            onElementPicked(existing);
            return true;
        }
        for (int i = 0; i < hits.size(); i++) {
            if (!(hits.get(i) instanceof Point2) && accepts(hits.get(i))) {
                firstPoint = hits.get(i);
                onElementPicked(firstPoint);
                return true;
            }
        }
        PGElement point = handle.createElement(context.construction.getTransform());
        if (accepts(point)) {
            firstPoint = point;
            firstIsNew = true;
            setupStep(point, 0);
            return true;
        }
        return false;
    }

    /** @return whether first fits as the first input, alone or with a point after it */
    private boolean accepts(PGElement first) {
        ElementChain chain = new ElementChain();
        chain.add(first);
        if (algorithm.checkInputs(chain)) {
            twoInputs = false;
            return true;
        }
        chain.add(new Point2());
        twoInputs = algorithm.checkInputs(chain);
        return twoInputs;
    }

    @Override
    public void mouseDragged(MouseEvent event, Vec v, Document document) {
        onMouseInput(event, v, document);
        if (ready) {
            creator.setPoint(v);
            context.updateTemporary();
            pressed = true;
        }
    }

    @Override
    public void mouseReleased(MouseEvent event, Vec v, Document document) {
        onMouseInput(event, v, document);
        if (!ready) {
            return;
        }
        creator.setPoint(v);
        context.finishDrag();
        if (isAllowed(1) && creator.hasExisting()) {
            secondPoint = creator.getExistingPoint();
            secondIsNew = false;
            onElementPicked(secondPoint);
        } else {
            secondPoint = creator.createElement(context.construction.getTransform());
            secondIsNew = true;
        }
        // two inputs at one place give nothing
        if (twoInputs && (secondPoint == firstPoint
                || secondPoint.position.sameAs(firstPoint.position))) {
            reset();
            ActionContext.jobs.requestRepaint(context);
            return;
        }
        if (firstIsNew) {
            firstPoint = context.addElement(createStep(firstPoint, 0));
        }
        if (twoInputs && secondIsNew) {
            secondPoint = context.addElement(createStep(secondPoint, 1));
        }
        massElement = firstPoint;
        pointElement = secondPoint;
        algorithm.setInputs(twoInputs ? new PGElement[] { firstPoint, secondPoint }
                                      : new PGElement[] { firstPoint });
        addOutputs();
    }

    /**
     * Computes the algorithm's outputs, adds them to the construction as one step and starts
     * over.
     */
    private void addOutputs() {
        algorithm.createElements(context);
        algorithm.finish();
        PGElement[] outputs = algorithm.getOutputs();
        for (int i = 0; i < outputs.length; i++) {
            setPendingElement(outputs[i]);
            createEdge(outputs[i]);
            onElementAdded(outputs[i], i);
            attachVelocity(outputs[i]);
        }
        context.history.finish(null);
        ActionContext.jobs.requestRepaint(context);
        reset();
    }

    /* ---------------------------------------------------------------------------------------------
     * Hooks for the subclasses
     */

    /** Told of every press, drag and release before the mode handles it. */
    public void onMouseInput(MouseEvent event, Vec v, Document document) {
    }

    /** @return whether a press may start, given the creator placed at the press */
    boolean canStart(PointCreator creator) {
        return true;
    }

    /** @return whether the point of the step (0 first, 1 second) may be an existing point */
    protected boolean isAllowed(int step) {
        return true;
    }

    /** Prepares the new point of the step (0 first, 1 second) while it is shown. */
    protected void setupStep(PGElement point, int step) {
    }

    /** Prepares an output while it is shown. */
    protected void configure(PGElement output) {
    }

    /** @return the element shown for output number i while dragging */
    protected PGElement previewElement(PGElement output, int i) {
        return output;
    }

    /** An existing element was taken as an input. */
    protected void onElementPicked(PGElement element) {
    }

    /** @return the new point of the step (0 first, 1 second) as it is added */
    protected PGElement createStep(PGElement point, int step) {
        return point;
    }

    /** The output is about to be added. */
    protected void setPendingElement(PGElement output) {
    }

    /** Adds the output to the construction. */
    protected void createEdge(PGElement output) {
        context.addElement(output);
    }

    /** Output number i was added. */
    protected void onElementAdded(PGElement output, int i) {
    }

    /** Finishes an added output. */
    protected void attachVelocity(PGElement output) {
    }

    /* ---------------------------------------------------------------------------------------------
     * Parameters
     */

    /** The mode itself has no parameters. */
    public void setParameter(Parameter parameter, ParameterValue value)
            throws ConstructionException, ParameterException {
        throw new ParameterException(parameter);
    }

    public Object getParameter(Parameter parameter, NumberFormats formats)
            throws ParameterException {
        throw new ParameterException(parameter);
    }
}
