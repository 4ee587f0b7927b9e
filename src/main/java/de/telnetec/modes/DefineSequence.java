package de.telnetec.modes;

import de.telnetec.algorithms.Definable;
import de.telnetec.algorithms.DefinableSequence;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.Selection;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A superclass of modes that collect a sequence of points into a path and
 * hand it to a sequence algorithm.
 */
public class DefineSequence extends AbstractMode implements Drawable {
	protected Document port = null;

	protected Polygon preview;

	protected ElementChain path;

	/** the dynamic algorithm to collect the selected points */
	protected DefinableSequence sequence;

	/** class of the sequence algorithm, used to create a fresh instance */
	protected Class sequenceClass;

	private Selection selection;
	private Point lastPoint = new Point();
	private static final String[] parameterNames = { "algorithms.Poly" };
	private Point2 element;
	/** What the sequence algorithm makes of the path so far; null while the path has one point. */
	private ConstructionPreview previewed;

	public static String[] legalParameters() {
		return parameterNames;
	}

	@Override
	public final void activate() {
		super.activate();
		if (port != null) {
			port.removeDrawable(this);
		}
		preview = null;
		selection = context.selection;
		context.construction.clearSelection();

		ActionContext.jobs.requestRepaint(context);
	}

	@Override
	public final void deactivate() {
		if (port != null) {
			port.removeDrawable(this);
		}
		preview = null;
		showConstruction();
	}

	@Override
	public final Class getSequenceClass() {
		return DefinableSequence.class;
	}

	@Override
	public final void setSequence(Object sequence) {
		this.sequence = (DefinableSequence) sequence;
		sequenceClass = sequence.getClass();
	}

	@Override
	public final void setContext(ActionContext context) {
		super.setContext(context);
		// The transform is only passed on if a sequence is already set. setSequence alone does not
		// set it.
		if (sequence != null) {
			sequence.setTransform(this.context.construction.getTransform());
		}
	}

	@Override
	public final void mouseClicked(MouseEvent clickEvent, Vec v, Document p) {
		p.hitTest(selection, clickEvent.getX(), clickEvent.getY());

		// The first click starts the path. The point is added twice: as a fixed vertex and as a
		// trailing vertex that follows the cursor.
		if (selection.size() == 1 && preview == null) {
			path = new ElementChain();
			preview = new Polygon();
			port = p;
			port.addDrawable(this);

			element = selection.getPoint(0);
			port.toScreen(element.position, lastPoint);
			path.add(element);
			preview.addPoint(lastPoint.x, lastPoint.y);
			preview.addPoint(lastPoint.x, lastPoint.y);
		} else if (p == port && selection.size() == 1 && preview != null) {
			element = selection.getPoint(0);
			// Clicking the last point again removes it. Dropping the trailing vertex makes the
			// removed point the new trailing one. A one-point path always ends up here, never in
			// the closing branch.
			if (element == path.last()) {
				path.remove(element);
				preview.npoints--;
				context.construction.setSelected(element, false);
				// Once the path is empty the preview ends, and the next click starts over.
				if (path.size() == 0) {
					preview = null;
				}
			} else {
				// Clicking the first point again closes the path and hands it to the algorithm.
				if (element == path.get(0)) {
					finishSequence();
				} else {
					path.add(element);
					port.toScreen(element.position, lastPoint);
					// The trailing cursor vertex is replaced by the new point, and a new trailing
					// vertex is added.
					preview.npoints--;
					preview.addPoint(lastPoint.x, lastPoint.y);
					preview.addPoint(lastPoint.x, lastPoint.y);

					ActionContext.jobs.requestRepaint(context);
				}
			}
		}
		showConstruction();
		ActionContext.jobs.requestRepaint(context);
	}

	/**
	 * Replaces the preview of the constructed elements by one of the current path, made by a fresh
	 * instance of the sequence class (its outputs fit the path's length).
	 */
	private void showConstruction() {
		if (previewed != null) {
			previewed.detach();
			previewed = null;
		}
		if (preview != null && path.size() > 1) {
			try {
				previewed = new ConstructionPreview((Definable) sequenceClass.newInstance(),
						context.construction.getTransform(), path, null, port, context);
				port.addDrawable(previewed);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void mouseMoved(MouseEvent me, Vec v, Document p) {
		if (p == port && preview != null) {
			// Only the trailing vertex moves. Fixed vertices stay.
			preview.npoints--;
			preview.addPoint(me.getX(), me.getY());

			ActionContext.jobs.requestRepaint(context);
		}
	}

	protected void finishSequence() {
		preview = null;
		port.removeDrawable(this);

		sequence.setInputs(path);

		sequence.setContext(context);

		sequence.initialize();
		sequence.recalculate();
		sequence.finish();

		// constructed elements.
		PGElement[] result = sequence.getOutputs();
		Vector construction = new Vector();
		for (PGElement newElement : result) {
			context.addElement(newElement);
			construction.add(newElement);
		}

		context.construction.addAll(construction);

		// A new instance is made for the next path. If that fails, the used sequence is kept and
		// given the transform again.
		try {
			sequence = (DefinableSequence) sequenceClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		sequence.setTransform(context.construction.getTransform());
		context.history.finish((ActiveTool) null);
		ActionContext.jobs.requestRepaint(context);
	}

	@Override
	public final void draw(Graphics2D g, Document port) {
		if (preview != null) {
			g.setColor(port.colorScheme.lineColor());
			g.drawPolyline(preview.xpoints, preview.ypoints, preview.npoints);
		}
	}

	@Override
	public final void drawBackground(Graphics2D g, Document port) {
		if (preview != null) {
			g.setColor(port.colorScheme.fillColor(0.3));
			g.fillPolygon(preview.xpoints, preview.ypoints, preview.npoints);
		}
	}

	@Override
	public final String getDescription() {
		// sequenceClass is only set by setSequence.
		return getClass().getName() + "(" + sequenceClass.getName() + ")";
	}
}
