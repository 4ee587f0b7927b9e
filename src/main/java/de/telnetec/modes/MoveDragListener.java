/*
 * Drags the Move mode's target. A press grabs the target in the simulation and builds a
 * MoveAction. Each drag moves the target through the ElementMover and, when the context has a
 * channel, sends the new coordinates over it. A release lets go of the target and records the
 * action. context.dragState.active is 1 from the press to the release. After each step the
 * simulation advances once if its timer is not running, and the port is repainted.
 */
package de.telnetec.modes;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.comm.Channel;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Point;
import java.awt.event.KeyEvent;

final class MoveDragListener implements InteractionHandler {

  /**
   * Point from which the first smoothed drag is interpolated. It stays the zero vector unless
   * smooth moves were on at the press or an earlier drag stored its point.
   */
  private Vec startPosition = new Vec(0, 0, 0);

  private Vec tempPosition = new Vec(0, 0, 0);

  /**
   * Becomes true once the smoothed first step has run, so later drags move the target directly.
   */
  private boolean moved;

  private Move mode;

  ActionContext context;

  /**
   * Action recorded in the history when the drag ends.
   */
  private MoveAction dragAction;

  /**
   * Mover applied while dragging.
   */
  private ElementMover mover;

  public MoveDragListener(Move mode, ActionContext context, ElementMover mover) {
    this.mode = mode;
    this.context = context;
    this.mover = mover;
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
  public final void onPress(Vec point, Document port, Point pos) {

    startPosition.assign(0.0, 0.0, 0.0);
    moved = false;

    PGElement target = mode.getTarget();
    MoveFinishAction finishHook = new MoveFinishAction(this, target);
    // The finish hook and the action are bound to the same target. The action is only recorded on
    // release.
    dragAction = new MoveAction(this.context, finishHook, mode.getTarget());

    this.context.simulation.grab(target);
    this.context.construction.highlight(mode.getTarget());
    this.context.markMoving(mode.getTarget());
    mover.moveTo(mode.getTarget(), point);
    this.context.dragState.active = 1;
    this.context.apply(mover);
    this.context.update(3);

    // With smooth moves, the first drag is interpolated from here.
    if (this.context.construction.smoothMoves)
      startPosition.assign(point);

    if (this.context.simulation != null
        && !this.context.simulation.timer.isRunning())
      this.context.simulation.step();

    ActionContext.jobs.requestPortRepaint(port);

  }

  /**
   * Moves the selected element. If smooth moves are enabled, the first step
   * is interpolated in a series of short steps.
   */
  @Override
  public final void onDrag(Vec point, Document port, Point pos) {
    mover.moveTo(mode.getTarget(), point);
    this.context.apply(mover);
    this.context.update(3);

    // Sends "move", the target's name, and then the real and imaginary parts of x, y and z of the
    // point as decimal strings, in that order.
    Channel comm = this.context.getChannel();
    if (comm != null) {
      comm.send("move");
      comm.send(this.mode.getTarget().name);
      comm.send(Double.toString(point.xRe));
      comm.send(Double.toString(point.xIm));
      comm.send(Double.toString(point.yRe));
      comm.send(Double.toString(point.yIm));
      comm.send(Double.toString(point.zRe));
      comm.send(Double.toString(point.zIm));
    }

    // Without smooth moves, each drag stores its point and clears moved. If smooth moves are
    // switched on during a drag, interpolation therefore starts from the last drag point.
    if (!this.context.construction.smoothMoves) {
      moved = false;
      startPosition.assign(point);
    } else {
      if (!moved) {
        // t goes from 0 toward 1 in steps of 0.1, moving the target along the line from
        // startPosition to point. For example, from (0,0,0) to (1,0,0) the x coordinate passes 0,
        // 0.1, 0.2 and so on, ending just below 1.
        for (double t = 0; t < 1; t += 0.1) {
          tempPosition.interpolate(startPosition, point, t);
          mover.moveTo(mode.getTarget(), tempPosition);
          this.context.apply(mover);
        }
      }
      moved = true;
    }

    if (this.context.simulation != null
        && !this.context.simulation.timer.isRunning())
      this.context.simulation.step();

    ActionContext.jobs.requestPortRepaint(port);
  }

  /**
   * Finishes the move and records it in the history.
   */
  @Override
  public final void onRelease(Vec point, Document port, Point pos) {

    // The target is released from the simulation first. It is then placed at the final pointer
    // position, with dragState cleared, before the mover is applied.
    this.context.simulation.release(mode.getTarget());
    mover.moveTo(mode.getTarget(), point);
    this.context.dragState.active = 0;
    this.context.apply(mover);

    this.context.construction.finishMove();

    // The action completes its move before it goes into the history.
    dragAction.applyMove();
    this.context.history.record(dragAction);

    if (this.context.simulation != null
        && !this.context.simulation.timer.isRunning())
      this.context.simulation.step();

    ActionContext.jobs.requestPortRepaint(port);
  }

}
