package de.telnetec.api.visage;

import java.util.Vector;

/**
 * The vertices and edges the editor helper read from the construction at its last reload.
 */
public final class Graph {
    final Vector vertices = new Vector();
    final Vector edges = new Vector();
    /** Whether the algorithm takes every edge as leading from its first point to its second. */
    final boolean directed;

    Graph(boolean directed) {
        this.directed = directed;
    }

    public final Vector getVertices() {
        return vertices;
    }

    public final Vector getEdges() {
        return edges;
    }

    public final int getVertexCount() {
        return vertices.size();
    }

    public final boolean isEmpty() {
        return vertices.isEmpty();
    }

    public final Vertex getFirstVertex() {
        return (Vertex) vertices.firstElement();
    }

    /**
     * The edges that lead away from v: every edge that starts at v, and the undirected edges that
     * end at v when the graph is not directed.
     */
    public final Vector getIncidentEdges(Vertex v) {
        Vector out = new Vector();
        for (Object o : edges) {
            Edge e = (Edge) o;
            if (e.getSource() == v || e.getTarget() == v && !directed && !e.directed)
                out.add(e);
        }
        return out;
    }
}
