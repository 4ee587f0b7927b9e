/*
 * Animates a queue-driven shortest-path search from a start vertex. initialize gives every vertex
 * a large sentinel distance and the start 0. run dequeues vertices, relaxes their incident edges
 * and enqueues each vertex whose distance drops, pausing after each edge. One highlighted
 * predecessor edge is kept per vertex.
 */
package de.telnetec.api.examples;

import cinderella.interaction.Subobject;

import de.telnetec.api.visage.Edge;
import de.telnetec.api.visage.VertexQueue;
import de.telnetec.api.visage.Vertex;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class BellmanFord extends GraphAlgorithm
{
  private VertexQueue queue;
  /**
   * Maps each vertex to the edge of its latest improvement; it is cleared at the start of every
   * run.
   */
  private HashMap predecessors=new HashMap();
  private static final Color updatedColor=Color.red;
  private static final Color idleColor=Color.gray;
  private static final Color activeColor=Color.blue;

  @Override
  public final boolean isWeighted()
  {
    return true;
  }

  @Override
  public final boolean isDirectedGraph()
  {
   return false;
  }

  @Override
  public final Color getIdleColorValue()
  {	return idleColor;}

  @Override
  public final Color getDefaultColor()
  {	return Color.gray;}

  @Override
  public final Color getFillColor()
  {	return Color.white;}

  @Override
  public final String getName()
  {
    return "bellmanFord";
  }

  @Override
  public final boolean allowsNegativeWeights()
  {
    return true;
  }

  @Override
  public final void run()
  {
		predecessors.clear();
    if(graph.getVertexCount() == 0)
      return;

    if(getStartVertex() == null)
      setStartVertex(graph.getFirstVertex());
    // The distance is set to 0 again here because the start may have been chosen just above, after
    // initialize ran.
    setDistance(getStartVertex(), 0.0d);

    Vertex start = getStartVertex();
    start.setColor(updatedColor);
    queue.enqueue(start);
    pause();
    while (!queue.isEmpty()) {
      Vertex u = queue.dequeue();
      u.flash(activeColor, 500L);
      u.setColor(activeColor);
      for(Iterator iterator = graph.getIncidentEdges(u).iterator(); iterator.hasNext();) {
				Edge edge = (Edge)iterator.next();
				// Taken both ways, an edge of negative weight would be a cycle of negative weight
				// and the distances would drop for ever, so it leads from its first vertex, as an arc.
				if(edge.getWeight()<0 && edge.getSource()!=u)
					continue;
				edge.flash(activeColor, 500L);
				Vertex v = edge.getOpposite(u);
				double edgeWeight=edge.getWeight();
				double dist=edgeWeight+getDistance(u);
				// Example: start s at 0 and edge s–a of weight 4 give a the distance 4. If b at
				// distance 1 is later dequeued with edge b–a of weight 2, then 3 < 4, so a drops
				// to 3, the s–a highlight is toggled off and greyed, and b–a is highlighted.
				if(dist<getDistance(v))
					{
					setDistance(v,dist);
					Edge previous=(Edge)predecessors.get(v);
					if(previous!=null)
						{
						previous.toggleHighlight();
						previous.setColor(Color.gray);
						}
					predecessors.put(v,edge);
					edge.toggleHighlight();
					edge.setColor(Color.white);
					v.setColor(updatedColor);
					// A vertex is enqueued again each time its distance drops, even while it is
					// already queued.
					queue.enqueue(v);
					}
				pause();
			}

		if (u.isMarked())
			u.setColor(Color.white);
		else
			u.setColor(idleColor);
    }
  }

  @Override
  protected final Subobject[] createSubobjects()
  {
    // Created once and kept, so initialize always clears the same queue.
    if(queue == null)
      queue = new VertexQueue();
    return new Subobject[] {queue};
  }

  @Override
  public final void initialize()
  {
    queue.clear();
    resetMarks();
    if(graph.isEmpty())
      return;
    // 999999999 stands for an infinite distance
    for(Iterator iterator = graph.getVertices().iterator(); iterator.hasNext();) {
			Vertex vertex = (Vertex)iterator.next();
			setDistance(vertex, 999999999D);
			}

    if(getStartVertex() != null)
			setDistance(getStartVertex(), 0.0D);

    setupGraph(graph);
  }
}
