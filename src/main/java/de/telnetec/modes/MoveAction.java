/*
 * Records a move as an undoable action. Creating it stores every element state in list 0 of the
 * construction's element lists. applyMove stores list 1 and logs a state change for each element
 * whose state differs. execute runs the logged changes, then the base action, and commits the
 * action record. applyMove must therefore run after the elements have moved.
 */
package de.telnetec.modes;

import cinderella.interaction.ActionHost;
import cinderella.interaction.CompoundAction;
import cinderella.interaction.ElementState;
import cinderella.interaction.StateChange;
import cinderella.interaction.UndoableAction;

import de.telnetec.geometry.ActionRecord;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.ElementLists;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.util.Vector;

public final class MoveAction extends UndoableAction {

	private CompoundAction actionLog;

	private PGElement element;

	private ElementLists elementLists;

	private ActionRecord undoRecord;

	/** the application context, also handed to copies */
	private ActionContext app;

	/**
	 * The public constructor always names the action Move.
	 */
	public MoveAction(ActionContext app, ActionHost host, Object target) {
		this(app, host, target, "Move");
	}

	private MoveAction(ActionContext app, ActionHost host, Object target,
			String name) {
		super(host, target);
		this.app = app;
		this.undoRecord = this.app.construction.actionRecord;
		this.elementLists = this.app.construction.elementLists;
		// List 0 is filled when the action is created.
		elementLists.storeStates(0);

		setName(name);

		actionLog = new CompoundAction();
	}

	@Override
	public final ActiveTool copy() {
		// The new copy's constructor stores list 0 again. The record, lists and element are then
		// shared with the copy, and the log is copied.
		MoveAction duplicate = new MoveAction(app, host, target);
		duplicate.actionLog = (CompoundAction) actionLog.copy();
		duplicate.undoRecord = this.undoRecord;
		duplicate.elementLists = elementLists;
		duplicate.element = element;
		return duplicate;
	}

	public final void applyMove() {
		elementLists.storeStates(1);
		Vector oldElements = elementLists.getList(0);
		Vector newElements = elementLists.getList(1);
		int size = oldElements.size();
		for (int i = 0; i < size; i++) {
			ElementState oldState, newState;
			oldState = (ElementState) oldElements.elementAt(i);
			newState = (ElementState) newElements.elementAt(i);
			// Unchanged elements are skipped. States are paired by index, so both lists need the
			// same element order and list 1 must be at least as long as list 0.
			if (oldState.isSameAs(newState)) {
				continue;
			}

			// The old state is captured into a separate snapshot before being paired with the new
			// state.
			ElementState oldCopy = oldState.snapshot();
			oldCopy.restoreFrom(oldState);
			StateChange step = new StateChange(oldCopy, newState);
			actionLog.add(step);
		}
	}

	@Override
	public final boolean execute() {
		// Logged changes run before the base execute, and record 0 is committed after both.
		actionLog.execute();
		super.execute();

		undoRecord.commit(0);

		return true;
	}
}
