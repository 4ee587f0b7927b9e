package de.telnetec.modes;

import cinderella.interaction.BaseVector;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.comm.Channel;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Point;
import java.awt.event.KeyEvent;

/**
 * Drags the Move mode's target through the ElementMover and records a MoveAction on release.
 */
final class MoveDragListener implements InteractionHandler {

  private Vec startPosition = new Vec(0, 0, 0);

  private Vec tempPosition = new Vec(0, 0, 0);

  private boolean moved;

  private Move mode;

  ActionContext port;

  /**
   * Action recorded in the history when the drag ends.
   */
  private MoveAction dragAction;

  /**
   * Mover applied while dragging.
   */
  private ElementMover solver;

  public MoveDragListener(Move mode, ActionContext port, ElementMover solver) {
    this.mode = mode;
    this.port = port;
    this.solver = solver;
  }

  /**
   * Dummy function.
   */
  @Override
  public final void onKeyPressed(KeyEvent e) {
  }

  /**
   * Dummy function.
   */
  @Override
  public final void onKeyReleased(KeyEvent e) {
  }

  /**
   * Dummy function.
   */
  @Override
  public final void onKeyTyped(KeyEvent e) {
  }

  /**
   * Starts moving the target of the mode.
   */
  @Override
  public final void onPress(Vec clickVector, Document port, Point pos) {

    // Resets the per-drag state left over from the previous drag.
    startPosition.assign(0.0, 0.0, 0.0);
    moved = false;

    PGElement move = mode.getTarget();
    MoveFinishAction finishHook = new MoveFinishAction(this, move);
    // The finish hook commits the mover when the recorded action is performed.
    dragAction = new MoveAction(this.port, finishHook, mode.getTarget());

    this.port.simulation.grab(move);
    this.port.construction.highlight(mode.getTarget());
    this.port.markMoving(mode.getTarget());
    solver.moveTo(mode.getTarget(), clickVector);
    this.port.dragState.active = 1;
    this.port.apply(solver);
    this.port.update(3);

    // With smooth moves, the first drag is interpolated from here.
    if (this.port.construction.smoothMoves)
      startPosition.assign(clickVector);

    // Advances a paused simulation one step so it reflects the new position.
    if (this.port.simulation != null
        && !this.port.simulation.state.isRunning())
      this.port.simulation.step();

    ActionContext.jobs.requestPortRepaint(port);

  }

  /**
   * Moves the selected element. If smooth moves are enabled, the first step
   * is interpolated in a series of short steps.
   */
  @Override
  public final void onDrag(Vec clickVector, Document port, Point pos) {
    solver.moveTo(mode.getTarget(), clickVector);
    this.port.apply(solver);
    this.port.update(3);

    // Channel peers get the element name and the real and imaginary parts of x, y and z, each as a
    // separate message.
    Channel comm = this.port.getChannel();
    if (comm != null) {
      comm.send("move");
      comm.send(this.mode.getTarget().name);
      comm.send(Double.toString(clickVector.xRe));
      comm.send(Double.toString(clickVector.xIm));
      comm.send(Double.toString(clickVector.yRe));
      comm.send(Double.toString(clickVector.yIm));
      comm.send(Double.toString(clickVector.zRe));
      comm.send(Double.toString(clickVector.zIm));
    }

    // Without smooth moves, the start tracks the latest position.
    if (!this.port.construction.smoothMoves) {
      moved = false;
      startPosition.assign(clickVector);
    } else {
      if (!moved) {
        // Runs only on the first drag after a press; adding 0.1 ten times gives
        // 0.9999999999999999, so t takes 11 values from 0 to just below 1.
        for (double t = 0; t < 1; t += 0.1) {
          tempPosition.interpolate((BaseVector) startPosition, (BaseVector) clickVector, t);
          solver.moveTo(mode.getTarget(), tempPosition);
          this.port.apply(solver);
        }
      }
      moved = true;
    }

    if (this.port.simulation != null
        && !this.port.simulation.state.isRunning())
      this.port.simulation.step();

    ActionContext.jobs.requestPortRepaint(port);
  }

  /**
   * Finishes the move and records it in the history.
   */
  @Override
  public final void onRelease(Vec clickVector, Document port, Point pos) {

    // Releases the grab before the final position is applied.
    this.port.simulation.release(mode.getTarget());
    solver.moveTo(mode.getTarget(), clickVector);
    // Phase 1 was set on press; 0 marks the drag as over for this last apply.
    this.port.dragState.active = 0;
    this.port.apply(solver);

    this.port.construction.finishMove();

    // The move is applied before the action enters the history.
    dragAction.applyMove();
    this.port.history.record(dragAction);

    if (this.port.simulation != null
        && !this.port.simulation.state.isRunning())
      this.port.simulation.step();

    ActionContext.jobs.requestPortRepaint(port);
  }

}
