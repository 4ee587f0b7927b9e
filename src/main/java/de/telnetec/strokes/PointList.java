/*
 * Holds the points of one stroke in order of arrival, together with a table of named properties
 * and the canvas it was drawn on. StrokeRecorder fills it. Its points come from the TimedPoint
 * pool and go back there on clearPoints.
 */
package de.telnetec.strokes;

import de.telnetec.animations.Trajectory;
import de.telnetec.geometry.ElementChain;
import de.telnetec.math.Bounds;
import de.telnetec.ports.Document;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *  This class represents a recording of successively measured stroke points,
 * including timing information.
 */

public final class PointList {
	private Vector points;
    private Hashtable properties = new Hashtable();
    private Document canvas;

	private PointList(int size, Document canvas) {
		points = new Vector(20);
        this.canvas = canvas;
	}
	
	public PointList(Document canvas) {
		this(20, canvas);
	}
	
	public final void addPoint(TimedPoint tp) {
		points.addElement(tp);
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1, so getFirstPoint and
	 * getLastPoint fail on an empty list.
	 */
	public final TimedPoint getPoint(int i) {
		return (TimedPoint) points.elementAt(i);
	}

	public final TimedPoint getFirstPoint() {
		return getPoint(0);
	}

	public final TimedPoint getLastPoint() {
		return getPoint(points.size() - 1);
	}
	
	public final int size() {
		return points.size();
	}
	
	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<points.size(); i++) {
			sb.append(getPoint(i));
			sb.append("\n");
		}
		return sb.toString();
	}

	public final Iterator pointIterator() {
		return points.iterator();
	}

    /**
     * Hashtable rejects a null key or value with NullPointerException.
     */
    public final void putProperty(String key, Object value) {
        properties.put(key, value);
    }

    public final Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * Returns the time from the first to the last point; times 1000 and 1250 give 250, and a
     * single point gives 0.
     */
    public final long getDuration() {
		if (points.size() == 0) {
			throw new NoSuchElementException();
		}
        return getPoint(points.size()-1).getTime() - getPoint(0).getTime();
    }

    public final Document getCanvas() {
        return canvas;
    }

    public final ElementChain getPreselected() {
        return (ElementChain)properties.get("Preselected");
    }

    /**
     * Every point goes back to the pool, so callers must not keep references to them afterwards.
     */
    public final void clearPoints() {
        for (Iterator it = points.iterator(); it.hasNext();) {
            TimedPoint.recycle((TimedPoint)it.next());
        }
        points.clear();
    }

    /**
     * Appends each point to the trajectory, shifted by minus offset and scaled by the canvas
     * transform's scale. A null offset uses the first point, so the stroke is measured from its
     * own start.
     */
    public final void animate(Trajectory trajectory, Bounds offset) {

        if (offset == null) {
            offset = getPoint(0).toPoint();
        }

		int first = 0;
		int last = points.size()-1;

		double globalScale = canvas.getTransform().scale;
        
		for (int i=first; i<=last; i++) {
            // get next point
			TimedPoint tp = (TimedPoint)points.elementAt(i);
			Bounds point = tp.toPoint();
			point.translate(-offset.x, -offset.y);
            point.scale(globalScale);
			trajectory.addPoint(point);
		}
	}
}
