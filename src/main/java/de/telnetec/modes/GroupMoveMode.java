/*
 * Drags a set of dependent points together. onPress records each point's start coordinates, has
 * the simulation grab the points and creates a MoveAction. onDrag and onRelease take the pointer's
 * offset from the dragged element's start position and move every point, through its algorithm, to
 * its normalized start plus that offset. onRelease has the simulation release the points, applies
 * the move and records it in the history, so onPress must come first to set coords, startDrag and
 * moveRecord.
 */
package de.telnetec.modes;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/* dragging a group of elements together */
final class GroupMoveMode implements InteractionHandler {

	ActionContext controller;

	private PGElement element;

	/**
	 * Own copy of the list passed in; onPress casts every entry to PointElement, so each must be
	 * one.
	 */
	private final ArrayList dependents = new ArrayList();

	private MoveAction moveRecord;
	
	private Vec store = new Vec(0, 0, 0);
	private Vec destination = new Vec(0, 0, 0);
	private Vec pos = new Vec(0, 0, 0);
	private Vec offset = new Vec(0, 0, 0);
	/**
	 * Start coordinates of each dependent, filled by onPress and indexed like dependents.
	 */
	private Vec[] coords = new Vec[1];
	private Vec startDrag = new Vec(0, 0, 0);

	public GroupMoveMode(final PGElement e, final Algorithm algorithm,
						 final ArrayList dependents, final ActionContext controller) {
		element = e;
		this.controller = controller;
		this.dependents.clear();
		this.dependents.addAll(dependents);
	}

	@Override
	public final void onKeyPressed(final KeyEvent e) {
	}

	@Override
	public final void onKeyReleased(final KeyEvent e) {
	}

	@Override
	public final void onKeyTyped(final KeyEvent e) {
	}

	@Override
	public final void onPress(final Vec pos, final Document view, final Point mouse) {
		coords = new Vec[dependents.size()];
		store.assign(0, 0, 0);
		startDrag.assign(element.position);
		// Normalized only when the x or y real part is nonzero; otherwise the position is kept as
		// it is.
		if (startDrag.yRe!=0|| startDrag.xRe!=0) {
			startDrag.normalize();
		}
		for (int i= 0; i < dependents.size(); i++) {
			final PointElement p = (PointElement)dependents.get(i);
			coords[i] = new Vec(0, 0, 0);
			coords[i].assign(p.position);
		}

		this.dependents.forEach(e -> controller.simulation.grab((PGElement) e));
		final MoveCompletion completion = new MoveCompletion(this, dependents);
		moveRecord = new MoveAction(controller, completion, element);
		this.pos.assign(pos);
		if (this.pos.xRe != 0|| this.pos.yRe != 0) {
			this.pos.normalize();
		}
		offset.assign(0, 0, 0);
		// With offset still zero, each point is placed at its normalized start, and dragState is
		// marked active once a point is moved.
		for (int i= 0; i < dependents.size(); i++) {
			final PGElement next= (PGElement)dependents.get(i);
			// Points whose start is zero, or all points when the press position is zero, are left
			// where they are.
			if (!this.pos.isZero() && !coords[i].isZero()) {
				destination.assign(coords[i]).normalize().add(offset);

				final Algorithm algorithm = next.algorithm;
				algorithm.moveTo(next, destination);
				controller.dragState.active = 1;
				controller.update(algorithm);
			}
		}
		controller.update(3);

		// With smooth moves, store keeps the zero set at the start of the press.
		if (controller.construction.smoothMoves == false) {
			store.assign(pos);
		}
		if (controller.simulation != null && ! controller.simulation.timer.isRunning()) {
			controller.simulation.step();
		}
	}

	@Override
	public final void onDrag(final Vec pos, final Document view, final Point mouse) {
		// Offset is the pointer position minus the element's start; for example a start of (1,2,1)
		// and a pointer at (4,6,1) give (3,4,0), which is added to each point's normalized start.
		offset.assign(pos).subtract(startDrag);
		for (int i= 0; i < dependents.size(); i++) {
			final PGElement next= (PGElement)dependents.get(i);
			if (!this.pos.isZero() && !coords[i].isZero()) {
				destination.assign(coords[i]).normalize().add(offset);
				final Algorithm algorithm= next.algorithm;
				algorithm.moveTo(next, destination);
				controller.update(algorithm);
			}
		}
		controller.update(3);

		if (controller.simulation != null && ! controller.simulation.timer.isRunning()) {
			controller.simulation.step();
		}
	}

	@Override
	public final void onRelease(final Vec pos, final Document view, final Point mouse) {
		// The simulation lets go of the points before the final positions are applied.
		dependents.forEach(e -> controller.simulation.release((PGElement) e));
		offset.assign(pos).subtract(startDrag);
		controller.dragState.active = 0;
		for (int i= 0; i < dependents.size(); i++) {
			final PGElement next= (PGElement)dependents.get(i);
			if (!this.pos.isZero() && !coords[i].isZero()) {
				destination.assign(coords[i]).normalize().add(offset);
				final Algorithm algorithm= next.algorithm;
				algorithm.moveTo(next, destination);
				controller.update(algorithm);
			}
		}
		moveRecord.applyMove();
		controller.history.record(moveRecord);
		if (controller.simulation != null && ! controller.simulation.timer.isRunning()) {
			controller.simulation.step();
		}
	}
}
