package de.telnetec.api.visage;

import de.telnetec.geometry.PGElement;

/**
 * An edge of the graph: a segment of the construction between two vertices. Its weight is the
 * user attribute "weight"; "edge" is "d" for a directed edge, which leads from source to target.
 */
public final class Edge extends GraphPart {
    private final Vertex source;
    private final Vertex target;
    final boolean directed;
    String label;

    Edge(PGElement segment, Vertex source, Vertex target) {
        super(segment);
        this.source = source;
        this.target = target;
        directed = "d".equals(segment.getUserAttribute("edge"));
    }

    public final Vertex getSource() {
        return source;
    }

    public final Vertex getTarget() {
        return target;
    }

    public final Vertex getOpposite(Vertex v) {
        return v == source ? target : source;
    }

    public final double getWeight() {
        String w = element.getUserAttribute("weight");
        return Double.parseDouble(w == null ? EditorHelper.DEFAULT_WEIGHT : w);
    }

    /**
     * A text drawn beside the weight, such as the hop count BFS found over this edge.
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    public final boolean isHighlighted() {
        return element.style.isHighlighted();
    }

    public final void toggleHighlight() {
        element.style.setHighlighted(!element.style.isHighlighted());
    }

    public final boolean isSelected() {
        return element.isSelected();
    }
}
