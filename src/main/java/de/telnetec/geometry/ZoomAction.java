package de.telnetec.geometry;

import cinderella.interaction.ActionHost;
import cinderella.interaction.ElementState;
import cinderella.interaction.UndoableAction;

/**
 * An undoable change of one thing's state: a zoom or pan of a view, a label move, a redock. It
 * holds the state from before; undo puts it back and keeps the state from after, redo swaps
 * again. After each swap the host repaints.
 */
public final class ZoomAction extends UndoableAction {

	private ElementState state;

	private final Object owner;

	private final String name;

	/**
	 * @param host runs after each swap
	 * @param before the state from before the change
	 * @param owner what the state belongs to
	 * @param target what the change is shown on
	 */
	public ZoomAction(ActionHost host, ElementState before, Object owner, Object target, String name) {
		super(host, target);
		this.state = before;
		this.owner = owner;
		this.name = name;
		setName(name);
	}

	@Override
	public final boolean execute() {
		ElementState now = state.snapshot();
		state.apply();
		state = now;
		return super.execute();
	}

	@Override
	public final ActiveTool copy() {
		ElementState saved = state.snapshot();
		saved.restoreFrom(state);
		return new ZoomAction(host, saved, owner, target, name);
	}
}
