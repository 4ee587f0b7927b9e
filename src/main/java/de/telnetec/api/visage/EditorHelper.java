package de.telnetec.api.visage;

import cinderella.interaction.BasicControlKey;
import cinderella.interaction.Config;
import cinderella.interaction.ControlKey;
import cinderella.interaction.Subobject;

import de.telnetec.api.examples.DistanceFormat;
import de.telnetec.api.examples.GraphAlgorithm;
import de.telnetec.geometry.NumberFormats;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Bounds;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.ElementStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Keeps the graph being built in the construction and the graph algorithm run on it. Graph
 * elements are marked by user attributes: a point with "graph" is a vertex, an element with
 * "edge" ("u" or "d") between two points an edge, its "weight" the weight. reload() reads the
 * graph anew and starts the algorithm over; the helper draws the distances, weights, flashes and
 * the algorithm's panels over the view.
 */
public final class EditorHelper implements Drawable {
    static final String DEFAULT_WEIGHT = "1";

    /** The setting every algorithm has: step through the pseudo-code row by row. */
    public static final ControlKey lineStepKey = new BasicControlKey(7, 48, 11, 62);

    /** The control keys every graph algorithm has. */
    public static final Vector baseTypes = new Vector();

    static {
        baseTypes.add(lineStepKey);
    }

    private final ActionContext context;
    GraphAlgorithm algorithm;
    private Graph graph;
    private Point2 startPoint;
    private Point2 finishPoint;
    /** Whether the status line says that the algorithm refuses the graph's negative weights. */
    private boolean warned;
    private final Vector shownIn = new Vector();
    private final Timer flashTimer = new Timer(100, e -> repaint());

    /**
     * A helper running the graph algorithm the configuration names under
     * "cinderella.graph.algorithm".
     */
    public EditorHelper(ActionContext context) {
        this.context = context;
        algorithm = create(Config.get("cinderella.graph.algorithm"));
        flashTimer.setRepeats(false);
        reload();
    }

    private static GraphAlgorithm create(String algorithmClass) {
        try {
            return (GraphAlgorithm) Class.forName(algorithmClass).getDeclaredConstructor()
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no graph algorithm: " + algorithmClass, e);
        }
    }

    /** Runs the graph algorithm of the given class from now on, on the same graph. */
    public final void setAlgorithm(String algorithmClass) {
        algorithm.stop();
        algorithm = create(algorithmClass);
        reload();
    }

    public final Graph getGraph() {
        return graph;
    }

    public final Color getEdgeColor() {
        return algorithm.getIdleColorValue();
    }

    public final String getDefaultAttribute(String name) {
        return "weight".equals(name) ? DEFAULT_WEIGHT : null;
    }

    public final void setStartVertex(Point2 p) {
        startPoint = p;
    }

    public final void setFinishVertex(Point2 p) {
        finishPoint = p;
    }

    /**
     * Reads the graph from the construction and starts the algorithm over on it.
     */
    public final void reload() {
        Graph g = new Graph(algorithm.isDirectedGraph());
        HashMap vertexOf = new HashMap();
        Vector elements = context.construction.elements;
        for (Object o : elements) {
            PGElement e = (PGElement) o;
            if (e instanceof Point2 && e.getUserAttribute("graph") != null)
                vertexOf(g, vertexOf, e);
        }
        boolean negative = false;
        for (Object o : elements) {
            PGElement e = (PGElement) o;
            if (e.getUserAttribute("edge") == null)
                continue;
            PGElement[] ends = e.algorithm.getInputs();
            if (!elements.contains(ends[0]) || !elements.contains(ends[1]))
                continue;
            Edge edge = new Edge(e, vertexOf(g, vertexOf, ends[0]), vertexOf(g, vertexOf, ends[1]));
            g.edges.add(edge);
            negative |= edge.getWeight() < 0;
        }
        for (Object o : g.vertices) {
            Vertex v = (Vertex) o;
            v.element.style.setMarked(v.element == startPoint || v.element == finishPoint);
        }
        graph = g;
        algorithm.reset(this, g, (Vertex) vertexOf.get(startPoint));
        if (negative && !algorithm.allowsNegativeWeights())
            context.setStatus(algorithm.getName() + ": negative weights are not allowed");
        else if (warned)
            context.setStatus(null);
        warned = negative && !algorithm.allowsNegativeWeights();
        for (int i = 0; i < context.ports.getPortCount(); i++) {
            Document port = context.ports.getPort(i);
            if (!shownIn.contains(port)) {
                port.addDrawable(this);
                shownIn.add(port);
            }
        }
        repaint();
    }

    private static Vertex vertexOf(Graph g, HashMap vertexOf, PGElement p) {
        Vertex v = (Vertex) vertexOf.get(p);
        if (v == null) {
            v = new Vertex((Point2) p);
            vertexOf.put(p, v);
            g.vertices.add(v);
        }
        return v;
    }

    /** Takes the algorithm one step further. */
    public final void step() {
        algorithm.step();
        repaint();
    }

    public final void repaint() {
        ActionContext.jobs.requestRepaint(context);
    }

    /** The modes tell of an element once it is in the construction: the graph takes it in. */
    public final void elementAdded(PGElement e) {
        registerElement(e);
        reload();
    }

    public final void elementPicked(PGElement e) {
        registerElement(e);
    }

    /** A picked edge becomes directed. */
    public final void directedElementPicked(PGElement e) {
        if (e.getUserAttribute("edge") != null)
            markDirected(e);
        registerElement(e);
    }

    public final PGElement addElement(PGElement e) {
        return createElement(e, context,
                e instanceof Point2 ? algorithm.getDefaultColor() : getEdgeColor());
    }

    public final void addEdge(PGElement e) {
        registerEdge(e);
    }

    /** Makes e a directed edge and adds it to the construction unless it is there. */
    public final void addDirectedEdge(PGElement e) {
        markDirected(e);
        registerElement(e);
        if (!context.construction.elements.contains(e))
            context.addElement(e);
    }

    /**
     * Makes e, a new or preview element of the modes, part of the graph in the given colour (none
     * keeps its own) and returns it.
     */
    public static PGElement createElement(PGElement e, ActionContext context, Color color) {
        registerElement(e);
        if (color != null) {
            e.style.setStrokeColor(color);
            e.style.setFillColor(color);
        }
        return e;
    }

    /** Gives e a style of its own if it shares the default one, so colouring it colours e only. */
    static void ownStyle(PGElement e) {
        if (e.style == ElementStyle.defaultStyle)
            e.style = new ElementStyle(ElementStyle.defaultStyle);
    }

    /** Makes e part of the graph; an edge gets the default weight if it has none. */
    public static void registerElement(PGElement e) {
        ownStyle(e);
        e.setUserAttribute("graph", "true");
        if (e.getUserAttribute("edge") != null && e.getUserAttribute("weight") == null)
            e.setUserAttribute("weight", DEFAULT_WEIGHT);
    }

    public static void registerEdge(PGElement e) {
        e.setUserAttribute("edge", "u");
        registerElement(e);
    }

    public static void markDirected(PGElement e) {
        e.setUserAttribute("edge", "d");
    }

    /**
     * Whether the construction has an edge between a and b, either way round. The construction
     * holds the graph, so the helper is not asked.
     */
    public static boolean containsEdge(PGElement a, PGElement b, ActionContext context,
            EditorHelper helper) {
        for (Object o : context.construction.elements) {
            PGElement e = (PGElement) o;
            if (e.getUserAttribute("edge") == null)
                continue;
            PGElement[] ends = e.algorithm.getInputs();
            if (ends[0] == a && ends[1] == b || ends[0] == b && ends[1] == a)
                return true;
        }
        return false;
    }

    /**
     * Draws the weights and labels of the edges, the distances of the vertices, the flashes and,
     * at the top left, the algorithm's name and panels; nothing while there is no graph.
     */
    @Override
    public final void draw(Graphics2D g, Document port) {
        if (graph.isEmpty())
            return;
        long now = System.currentTimeMillis();
        boolean flashing = false;
        Bounds a = new Bounds(), b = new Bounds();
        for (Object o : graph.edges) {
            Edge e = (Edge) o;
            port.toScreen(e.getSource().element.position, a);
            port.toScreen(e.getTarget().element.position, b);
            if (e.isFlashing(now)) {
                flashing = true;
                g.setColor(e.flashColor);
                g.setStroke(new BasicStroke(5));
                g.drawLine((int) a.x, (int) a.y, (int) b.x, (int) b.y);
            }
            if (e.directed || graph.directed) {
                double dx = b.x - a.x, dy = b.y - a.y, len = Math.hypot(dx, dy) / 12;
                dx /= len;
                dy /= len;
                g.setColor(e.element.style.getStrokeColor());
                g.setStroke(new BasicStroke(2));
                int tx = (int) (b.x - dx * 0.8), ty = (int) (b.y - dy * 0.8);
                g.drawLine(tx, ty, (int) (tx - dx - dy / 2), (int) (ty - dy + dx / 2));
                g.drawLine(tx, ty, (int) (tx - dx + dy / 2), (int) (ty - dy - dx / 2));
            }
            String text = algorithm.isWeighted() ? format(e.getWeight()) : "";
            if (e.label != null)
                text += " [" + e.label + "]";
            g.setColor(Color.black);
            g.drawString(text, (int) (a.x + b.x) / 2 + 4, (int) (a.y + b.y) / 2 - 4);
        }
        for (Object o : graph.vertices) {
            Vertex v = (Vertex) o;
            port.toScreen(v.element.position, a);
            if (v.isFlashing(now)) {
                flashing = true;
                g.setColor(v.flashColor);
                g.setStroke(new BasicStroke(3));
                g.drawOval((int) a.x - 12, (int) a.y - 12, 24, 24);
            }
            if (v.isMarked()) {
                g.setColor(Color.black);
                g.setStroke(new BasicStroke(1));
                g.drawOval((int) a.x - 8, (int) a.y - 8, 16, 16);
            }
            String text = format(algorithm.getDistance(v));
            int w = g.getFontMetrics().stringWidth(text);
            g.setColor(algorithm.getFillColor());
            g.fillRect((int) a.x + 8, (int) a.y + 6, w + 4, g.getFontMetrics().getHeight());
            g.setColor(Color.black);
            g.drawString(text, (int) a.x + 10, (int) a.y + 6 + g.getFontMetrics().getAscent());
        }
        int y = 10;
        g.drawString(algorithm.getName(), 10, y + g.getFontMetrics().getAscent());
        y += g.getFontMetrics().getHeight() + 4;
        for (Subobject s : algorithm.subobjects)
            y += s.paint(g, 10, y);
        if (flashing)
            flashTimer.restart();
    }

    /** Whole numbers show without decimals, infinite distances (999999999) as the infinity sign. */
    private static String format(double d) {
        return d == Math.rint(d) ? DistanceFormat.formatDistance((int) Math.min(d, 999999999D))
                : NumberFormats.formats[2].format(d);
    }
}
