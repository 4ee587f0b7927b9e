package de.telnetec.api.examples;

import cinderella.interaction.ControlKey;
import cinderella.interaction.ControlValue;
import cinderella.interaction.InvalidValueException;
import cinderella.interaction.Item;
import cinderella.interaction.Subobject;
import cinderella.interaction.UnknownKeyException;

import de.telnetec.api.visage.Edge;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.api.visage.Graph;
import de.telnetec.api.visage.Vertex;
import de.telnetec.geometry.NumberFormats;

import java.awt.Color;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

/**
 * Base of the graph algorithms the editor helper runs. run() works on its own thread: each
 * pause() shows the state reached and waits there until the next step.
 */
public abstract class GraphAlgorithm {
    /** The graph the algorithm works on; set by the editor helper at each reload. */
    protected Graph graph;

    /** When set, the algorithm also stops at every row of its pseudo-code. */
    public boolean linestep;

    /** The parts drawn in the view's panel, made by createSubobjects at each reload. */
    public Subobject[] subobjects;

    private EditorHelper helper;
    private Vertex startVertex;
    private final Map distances = new ConcurrentHashMap();
    private Runner runner;

    /** Thrown inside pause() to end a run that was reset. */
    private static final class Stopped extends RuntimeException {
    }

    /** The thread of one run, with the two signals between it and step(). */
    private final class Runner extends Thread {
        final Semaphore go = new Semaphore(0);
        final Semaphore paused = new Semaphore(0);
        volatile boolean done;

        Runner() {
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                GraphAlgorithm.this.run();
            } catch (Stopped s) {
                // reset while waiting
            } finally {
                done = true;
                paused.release();
                repaintView();
            }
        }
    }

    public abstract String getName();

    public abstract boolean isWeighted();

    public abstract boolean isDirectedGraph();

    /** The colour of vertices not reached yet. */
    public abstract Color getDefaultColor();

    /** The colour of edges not used yet, and of new edges. */
    public abstract Color getIdleColorValue();

    /** The background of the distance shown beside each vertex. */
    public abstract Color getFillColor();

    public boolean allowsNegativeWeights() {
        return false;
    }

    protected abstract Subobject[] createSubobjects();

    /** Sets the graph up for a new run; createSubobjects has run before. */
    public abstract void initialize();

    /** The algorithm itself, calling pause() wherever a step ends. */
    public abstract void run();

    /** The control keys of the algorithm's settings. */
    public Vector getTypes() {
        return EditorHelper.baseTypes;
    }

    public Object getValue(ControlKey key, NumberFormats formats) throws UnknownKeyException {
        if (key.getId() == EditorHelper.lineStepKey.getId())
            return linestep;
        throw new UnknownKeyException(key);
    }

    public void setValue(ControlKey key, ControlValue value)
            throws InvalidValueException, UnknownKeyException {
        if (key.getId() != EditorHelper.lineStepKey.getId())
            throw new UnknownKeyException(key);
        linestep = value.booleanValue();
    }

    public Item[] getItems() {
        return new Item[0];
    }

    /**
     * Hands the algorithm the graph of a reload: ends a run still going, takes the marks of any
     * earlier run off, makes the subobjects, forgets all distances and takes the marked start
     * vertex (at distance 0), then initializes.
     */
    public final void reset(EditorHelper helper, Graph graph, Vertex start) {
        stop();
        this.helper = helper;
        this.graph = graph;
        resetMarks();
        subobjects = createSubobjects();
        distances.clear();
        startVertex = start;
        if (start != null)
            setDistance(start, 0.0D);
        initialize();
    }

    /** Ends a run still going. */
    public final void stop() {
        if (runner != null)
            runner.interrupt();
        runner = null;
    }

    /**
     * Runs the algorithm up to its next pause() (the first step starts it) and returns when it
     * is there or has ended.
     */
    public final void step() {
        if (runner == null) {
            runner = new Runner();
            runner.start();
        } else if (runner.done)
            return;
        else
            runner.go.release();
        runner.paused.acquireUninterruptibly();
    }

    /**
     * Ends a step: shows the state and waits for the next step. Called on the algorithm's thread.
     */
    public final void pause() {
        Runner r = (Runner) Thread.currentThread();
        repaintView();
        r.paused.release();
        try {
            r.go.acquire();
        } catch (InterruptedException e) {
            throw new Stopped();
        }
    }

    public final void repaintView() {
        if (helper != null)
            helper.repaint();
    }

    public final Vertex getStartVertex() {
        return startVertex;
    }

    protected final void setStartVertex(Vertex v) {
        startVertex = v;
    }

    /** Distances not set are infinite (999999999). */
    public final double getDistance(Vertex v) {
        Double d = (Double) distances.get(v);
        return d == null ? 999999999D : d.doubleValue();
    }

    protected final void setDistance(Vertex v, double d) {
        distances.put(v, Double.valueOf(d));
    }

    /** Paints every vertex in the default colour and every edge idle, without labels. */
    protected final void setupGraph(Graph g) {
        for (Object o : g.getVertices())
            ((Vertex) o).setColor(getDefaultColor());
        for (Object o : g.getEdges()) {
            Edge e = (Edge) o;
            e.setColor(getIdleColorValue());
            e.setLabel(null);
        }
    }

    /** Takes the highlight off every edge. */
    protected final void resetMarks() {
        for (Object o : graph.getEdges()) {
            Edge e = (Edge) o;
            if (e.isHighlighted())
                e.toggleHighlight();
        }
    }
}
