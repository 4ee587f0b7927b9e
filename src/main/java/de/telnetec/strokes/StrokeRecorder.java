/*
 * Collects the points of a gesture and tells its listeners about them. addPoint opens a PointList
 * only while none exists, tags it with the preselected chain, and always appends to the last list.
 * Listeners hear strokeStarted once for each new list and pointAdded for each kept point. clear
 * returns all points to the TimedPoint pool, and createAnimation turns the strokes into a
 * Trajectory.
 */
package de.telnetec.strokes;

import cinderella.interaction.Log;

import de.telnetec.animations.Trajectory;
import de.telnetec.geometry.ElementChain;
import de.telnetec.math.Bounds;
import de.telnetec.ports.Document;

import java.util.Iterator;
import java.util.Vector;

/**
 * The StrokeRecorder is a component that can be used to record and analyse {@link TimedPoint}s.
 */

public final class StrokeRecorder {
	private final static Log log = Log.getLog();
	private Vector strokes;
	private Vector listeners = new Vector(10);
    private Document canvas;
    private ElementChain preselected;
    private Bounds offset;

    public StrokeRecorder(Document canvas) {
        this.canvas = canvas;
        strokes = new Vector(5);
    }

    private PointList getStroke(int i) {
        return (PointList) strokes.elementAt(i);
    }

    public final int size() {
        return strokes.size();
    }
    
    public final void addPoint(TimedPoint tp) {
        PointList lastStroke = null;

        if (strokes.size() == 0) {
            PointList firstStroke = new PointList(canvas);
            if (preselected != null) {
                firstStroke.putProperty("Preselected", preselected);
            }
			strokes.addElement(firstStroke);

            for (int i=0; i<listeners.size(); i++) {
				((StrokeListener)      listeners.elementAt(i)).strokeStarted(firstStroke);
			}
        }

        lastStroke = (PointList) strokes.lastElement();

		// duplicate points are not added
		if (lastStroke.size()>0 && lastStroke.getLastPoint().distanceSquared(tp)==0) {
            // Equal position alone counts as a duplicate, even with a different time, and
            // listeners hear nothing of it.
            return;
		}
        
		lastStroke.addPoint(tp);
		
		for (int i=0; i<listeners.size(); i++) {
			((StrokeListener)      listeners.elementAt(i)).pointAdded(tp);
		}
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<strokes.size(); i++) {
			sb.append(getStroke(i).toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	public final Iterator strokeIterator() {
		return strokes.iterator();
	}

	public final void removeListener(StrokeListener l) {
        listeners.removeElement(l);
	}

	public final void addListener(StrokeListener l) {
        listeners.addElement(l);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when no point has been added yet.
	 */
	public final PointList lastStroke() {
		return getStroke(strokes.size()-1);
	}

    /**
     * The points are recycled into the pool, so PointLists or points held elsewhere must not be
     * used afterwards.
     */
    public final void clear() {
        for (Iterator it = strokes.iterator(); it.hasNext();) {
            PointList pl = (PointList)it.next();
            pl.clearPoints();
        }
        strokes.clear();
    }

    public final void setPreselected(ElementChain preselected) {
        this.preselected = preselected;
    }

    /**
     * Each stroke starts a new segment that begins with the point (0,0), followed by its points
     * relative to offset. With no offset set, each stroke is taken relative to its own first
     * point.
     */
    public final Trajectory createAnimation() {
        Trajectory trajectory = new Trajectory();
        for (int i=0; i<strokes.size(); i++) {
            PointList pl = (PointList)strokes.elementAt(i);
            trajectory.newSegment();
            trajectory.addPoint(new Bounds(0,0));
            pl.animate(trajectory, offset);
        }
        return trajectory;
    }

    public final void setOffset(Bounds offset) {
        this.offset = offset;
    }
}
