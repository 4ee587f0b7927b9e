package de.telnetec.modes;

import cinderella.interaction.Messages;

import de.telnetec.algorithms.Meet;
import de.telnetec.algorithms.TrRotationLL;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.RotationHelper;
import de.telnetec.ports.Selection;

import java.awt.event.MouseEvent;

/**
 * The mode object for constructing a rotation transformation by defining two
 * lines to be rotated around their point of intersection.
 * <ul>
 * <li>Mouse click: select line</li>
 * </ul>
 */
public final class DefineRotationLL extends AbstractMode {
	private TrRotationLL transform;
	private Selection selection;
	private Line firstElement, secondElement;
	private RotationHelper highlight = new RotationHelper();

	private int rotationResult;
	private Vec startVec = new Vec(0, 0, 0), endVec = new Vec(0, 0, 0);

	@Override
	public final void activate() {
		super.activate();

		selection = context.selection;

		context.construction.clearSelection();
		firstElement = secondElement = null;

		transform = new TrRotationLL();
		transform.setTransform(context.construction.getTransform());
		context.setStatus(Messages.get(keyPrefix()
				+ transform.describe(context.construction.selection.asChain())));
		ActionContext.jobs.requestRepaint(context);
		highlight.setVisible(true);
	}

	@Override
	public final void mouseMoved(MouseEvent me, Vec v,
			Document port) {

		// The first line is put back into the selection after the hit test. A second line counts
		// only when it differs from the first.
		port.hitTest(selection, me.getX(), me.getY());
		if (firstElement != null) {
			selection.add(firstElement);
			// The preview is dropped when the hover yields no single line besides the first.
			if (selection.countLines() != 2 && secondElement != null) {
				secondElement = null;
				port.removeDrawable(highlight);
			}
			if (selection.countLines() == 2) {
				secondElement = selection.getLine(0);
			}
			if (firstElement != null && secondElement != null
					&& firstElement != secondElement) {
				port.toWorld(me.getX(), me.getY(), endVec);
				// The rotation computed here is shown as the preview; the click on the second
				// line computes it again for the line and place it picks.
				rotationResult = highlight.computeRotation(port, firstElement,
						secondElement, startVec, endVec);
				port.addDrawable(highlight);
			}
		}
		ActionContext.jobs.requestRepaint(context);
	}

	@Override
	public final void mouseClicked(MouseEvent clickEvent, Vec v,
			Document port) {
		boolean isTransformed;

		port.hitTest(selection, clickEvent.getX(), clickEvent.getY());
		// only allow one object point to be selected
		context.construction.select(selection, true);

		// Entries are deselected and dropped from the front until a single one remains.
		while (selection.size() > 1) {
			PGElement dropped = selection.get(0);
			context.construction.setSelected(dropped, false);
			selection.remove(dropped);
		}

		if (selection.countLines() == 1) {
			if (firstElement == null) {
				firstElement = selection.getLine(0);
				port.toWorld(clickEvent.getX(), clickEvent.getY(), startVec);
			} else {
				secondElement = selection.getLine(0);
				port.toWorld(clickEvent.getX(), clickEvent.getY(), endVec);
				rotationResult = highlight.computeRotation(port, firstElement,
						secondElement, startVec, endVec);
				// Choosing the same line twice cancels both choices and the selection.
				if (firstElement == secondElement) {
					firstElement = null;
					secondElement = null;
					context.construction.clearSelection();
					port.removeDrawable(highlight);
				}
			}
		}

		ElementChain chain = context.construction.selection.asChain();
		// Construction happens only with one line selected and a chain the transform accepts.
		isTransformed = selection.countLines() == 1
				&& transform.isApplicable(chain);
		if (isTransformed) {
			PGElement meetPoint;

			context.construction.clearSelection();

			// The meet of the first two chain lines is appended as the center of rotation; the
			// inputs are these lines and the meet, whatever else the chain picked up.
			meetPoint = context.construct(new Meet(), new PGElement[] {
					chain.getLine(0), chain.getLine(1) }, false);
			chain.add(meetPoint);
			// This uses the value computed for the click on the second line.
			transform.result = rotationResult;
			transform.setInputs(new PGElement[] { chain.getLine(0),
					chain.getLine(1), meetPoint });

			PGElement[] newElements = transform.createElements(context);

			// initialize, recalculate and finish run in this order after createElements.
			transform.initialize();
			transform.recalculate();
			transform.finish();

			context.addElement(newElements[0]);

			// A fresh transform is made for the next use. The status below then describes the
			// chain for this new instance.
			transform = new TrRotationLL();
			transform.setTransform(context.construction.getTransform());

			firstElement = null;
			secondElement = null;

			port.removeDrawable(highlight);
			context.history.finish((ActiveTool) null);

		}
		ActionContext.jobs.requestRepaint(context);

		// status message
		context.setStatus(Messages.get(keyPrefix()
				+ transform.describe(chain)));

	}

	@Override
	public final void mouseDragged(MouseEvent me, Vec v,
			Document port) {
	}

	@Override
	public final void showStatus() {
	}
}
