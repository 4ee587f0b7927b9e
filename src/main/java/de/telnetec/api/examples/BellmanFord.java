package de.telnetec.api.examples;

import cinderella.interaction.Subobject;

import de.telnetec.api.visage.Edge;
import de.telnetec.api.visage.VertexQueue;
import de.telnetec.api.visage.Vertex;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Shortest distances from the start vertex using a work queue; negative edge weights are accepted.
 */
public class BellmanFord extends GraphAlgorithm
{
  private VertexQueue queue;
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
		// Cleared so a run never toggles the highlight of an edge recorded in an earlier run.
		predecessors.clear();
    if(graph.getVertexCount() == 0)
      return;

    if(getStartVertex() == null)
      setStartVertex(graph.getFirstVertex());
    setDistance(getStartVertex(), 0.0d);

    Vertex startvertex = getStartVertex();
    startvertex.setColor(updatedColor);
    queue.enqueue(startvertex);
    pause();
    // Only vertices whose distance has been set are ever enqueued, so the distance of a dequeued
    // vertex is never 999999999.
    while (!queue.isEmpty()) {
      Vertex vertex1 = queue.dequeue();
      vertex1.flash(activeColor, 500L);
      vertex1.setColor(activeColor);
      for(Iterator iterator1 = graph.getIncidentEdges(vertex1).iterator(); iterator1.hasNext();) {
				Edge edge1 = (Edge)iterator1.next();
				// Taken both ways, an edge of negative weight would be a cycle of negative weight
				// and the distances would drop for ever, so it leads from its first vertex, as an arc.
				if(edge1.getWeight()<0 && edge1.getSource()!=vertex1)
					continue;
				edge1.flash(activeColor, 500L);
				Vertex vertex2 = edge1.getOpposite(vertex1);
				double edgeWeight=edge1.getWeight();
				// With a distance of 3 at the dequeued vertex and weight -2, the new value is 1.
				// That replaces a current 5 and enqueues the vertex again, since a vertex
				// re-enters the queue each time its distance drops.
				double dist=edgeWeight+getDistance(vertex1);
				if(dist<getDistance(vertex2))
					{
					setDistance(vertex2,dist);
					// The previous best edge loses its highlight, so only the current predecessor
					// edge of each vertex stays highlighted and white.
					Edge pe2=(Edge)predecessors.get(vertex2);
					if(pe2!=null)
						{
						pe2.toggleHighlight();
						pe2.setColor(Color.gray);
						}
					predecessors.put(vertex2,edge1);
					edge1.toggleHighlight();
					edge1.setColor(Color.white);
					vertex2.setColor(updatedColor);
					queue.enqueue(vertex2);
					}
				pause();
			}

		if (vertex1.isMarked())
			vertex1.setColor(Color.white);
		else
			vertex1.setColor(idleColor);
    }
  }

  @Override
  protected final Subobject[] createSubobjects()
  {
    if(queue == null)
      queue = new VertexQueue();
    return new Subobject[] {queue};
  }

  @Override
  public final void initialize()
  {
    // createSubobjects must have run first. An empty graph returns before setupGraph is called.
    queue.clear();
    resetMarks();
    if(graph.isEmpty())
      return;
    // 999999999 stands for an infinite distance
    for(Iterator iterator = graph.getVertices().iterator(); iterator.hasNext();) {
			Vertex vertex1 = (Vertex)iterator.next();
			setDistance(vertex1, 999999999D);
			}

    if(getStartVertex() != null)
			setDistance(getStartVertex(), 0.0D);

    setupGraph(graph);
  }
}
