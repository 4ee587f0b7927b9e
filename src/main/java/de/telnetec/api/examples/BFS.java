/*
 * Animates breadth-first search over the editor's graph, stepping a pseudo-code listing alongside.
 * createSubobjects builds the listing and the vertex queue. initialize clears the queue, rewinds
 * the listing and sets up the graph. run then performs the search, pausing between steps. Besides
 * the base control keys, one extra key switches the listing's visibility.
 */
package de.telnetec.api.examples;

import cinderella.interaction.BasicControlKey;
import cinderella.interaction.ControlKey;
import cinderella.interaction.ControlValue;
import cinderella.interaction.InvalidValueException;
import cinderella.interaction.Item;
import cinderella.interaction.SharedState;
import cinderella.interaction.Subobject;
import cinderella.interaction.UnknownKeyException;

import de.telnetec.api.PseudoCode;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.api.visage.Edge;
import de.telnetec.api.visage.VertexQueue;
import de.telnetec.api.visage.Vertex;
import de.telnetec.geometry.NumberFormats;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

public class BFS extends GraphAlgorithm {
	private static final SharedState sharedState=SharedState.getInstance();
 private VertexQueue queue;

 // pseudo code
 private static final String pseudoCodeLines[][] = {
		 { "Q \u2190 Leere Schlange", "Init"},
		 { "F\u00fcr jeden Knoten v richte ein" },
		 { "  Farbe(v) \u2190 grau"},
		 { "  Distanz(v) \u2190 \u221e" },
		 { "Farbe(s) \u2190 wei\u00df"},
		 { "Distanz(s) \u2190 0" },
		 { "H\u00e4nge s an Q hinten an", "PushStart"},
		 { "Solange wie Q nicht leer ist, wiederhole", "Loop" },
		 { "  Nimm den ersten Knoten u aus der Schlange" },
		 { "  Farbe(u) \u2190 blau"},
		 { "  F\u00fcr jedes v, das benachbart zu u ist, pr\u00fcfe", "Check"},
		 { "    Wenn Farbe(v) = grau, aktualisiere" },
		 { "      Farbe(v) \u2190 rot" },
		 { "      Distanz(v) \u2190 Distanz(u) + 1" },
		 { "      H\u00e4nge v an Q hinten an" },
		 { "  Farbe(u) \u2190 schwarz", "Schwarz"}
	 };
 /**
  * Built from the rows above; their second entries match the labels that run passes to jumpTo.
  */
 private PseudoCode pseudoCode;
 private static ControlKey visualKey = new BasicControlKey(7, 49, 11, 63);
 private static Vector allTypes;
 private static final Item noItems[] = new Item[0];

/**
 * Built once when the class loads and shared by all instances: the base types plus the visibility
 * key.
 */
static
	 {
	 allTypes = new Vector();
	 allTypes.addAll(EditorHelper.baseTypes);
	 allTypes.add(visualKey);
	 }

 @Override
 public final Vector getTypes()
	 {
	 return allTypes;
	 }

 @Override
 public final Object getValue(ControlKey key, NumberFormats formats) throws UnknownKeyException
	 {
	 switch (key.getId())
		 {
		 // 63 is the id of visualKey
		 case 63:
			 return pseudoCode.isShown();
		 }
	 return super.getValue(key, formats);
	 }

 @Override
 public final void setValue(ControlKey key, ControlValue value)
		 throws InvalidValueException, UnknownKeyException
	 {
	 switch (key.getId())
		 {
		 // Setting key 63 switches the listing's visibility and returns without reaching the base
		 // class; every other key goes to the base class.
		 case 63:
			 pseudoCode.setShown(value.booleanValue());
			 return;
		 }
	 super.setValue(key, value);
	 }

 @Override
 public final Item[] getItems()
	 {
	 return noItems;
	 }

 @Override
 public final Color getDefaultColor()
	 {
	 return Color.gray;
	 }

 @Override
 public final Color getIdleColorValue()
	 {
	 return Color.gray;
	 }

 @Override
 public final Color getFillColor()
	 {
	 return Color.white;
	 }

 @Override
 public final String getName()
	 {
	 return "BFS";
	 }

 @Override
 public final boolean isWeighted()
	 {
	 return true;
	 }

 @Override
 public final boolean isDirectedGraph()
	 {
	 return true;
	 }

 @Override
 protected final Subobject[] createSubobjects()
	 {
	 // Both subobjects are created only once, so repeated calls return the same listing and queue.
	 if(pseudoCode == null)
		 pseudoCode = new PseudoCode(pseudoCodeLines, this);
	 if(queue == null)
		 queue = new VertexQueue();
	 return new Subobject[]{ pseudoCode, queue };
	 }

 @Override
 public final void initialize()
	 {
	 // The queue must already exist, so createSubobjects has to have run before initialize.
	 queue.clear();
	 boolean shown = pseudoCode == null || pseudoCode.isShown();
	 if(pseudoCode != null)
		 {
		 pseudoCode.setShown(shown);
		 pseudoCode.jumpTo("Init");
		 }
	 setupGraph(graph);
	 repaintView();
	 }

 @Override
 public final void run()
	 {
	 if(graph.getVertexCount() == 0)
		 return;
	 // Every vertex starts with the mark "nv". A vertex is enqueued only while it carries that
	 // mark and is re-marked "v" as it enters the queue, so each vertex is queued at most once per
	 // run.
	 for (Iterator iterator = graph.getVertices().iterator(); iterator.hasNext();)
		 {
		 Vertex vertex = (Vertex)iterator.next();
		 vertex.setAttribute("vis", "nv");
		 }

   // Without a chosen start, the graph's first vertex becomes the start with distance 0.
   if(getStartVertex() == null)
		 {
		 setStartVertex(graph.getFirstVertex());
		 setDistance(getStartVertex(), 0.0D);
		 }
	 Vertex start = getStartVertex();
	 start.setAttribute("vis", "v");

	 pseudoCode.jumpTo("PushStart");
	 queue.enqueue(start);

	 pause();
	 while (!queue.isEmpty())
		 {
		 pseudoCode.jumpTo("Loop");
		 Vertex u = queue.dequeue();
		 pseudoCode.advance();
		 u.flash(Color.blue, 500L);
		 u.setColor(Color.blue);
		 pseudoCode.advance();
		 pause();
		 for (Iterator iterator = graph.getIncidentEdges(u).iterator(); iterator.hasNext();)
			 {
			 Edge edge = (Edge)iterator.next();
			 Vertex v = edge.getOpposite(u);
			 pseudoCode.jumpTo("Check");
			 // The extra flash on each neighbour is shown only when linestep is set.
			 if(linestep)
				 v.flash(Color.blue, 500L);
			 pseudoCode.advance();
			 if(v.getAttribute("vis").equals("nv"))
				 {
				 v.flash(Color.red, 500L);
				 v.setColor(Color.red);
				 // A newly reached vertex lies one step beyond its discoverer: if u has distance
				 // 2, v gets 3, and the edge used is labelled with that whole number.
				 double distance = getDistance(u) + 1.0D;
				 edge.setLabel(DistanceFormat.formatDistance((int)distance));

				 pseudoCode.advance();
				 v.setAttribute("vis", "v");
				 setDistance(v, distance);
				 pseudoCode.advance();
				 queue.enqueue(v);
				 pseudoCode.advance();
				 pause();
				 }
			 }

		 Color color;
		 // A finished vertex turns black, except a marked one, which turns white.
		 if(u.isMarked())
			 color = Color.white;
		 else
			 color = Color.black;
		 u.setColor(color);
		 pseudoCode.jumpTo("Schwarz");
		 }
	 }
}
