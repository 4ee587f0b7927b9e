/*
 * Moves a label along with the pointer and records the whole drag as one undoable action. onPress
 * saves the old placement and starts the drag. onPress and every onDrag move the hit tester to the
 * pixel position and recalculate the label's algorithm. onRelease ends dragging and records the
 * action built at the press. Key events are ignored.
 */
package de.telnetec.modes;

import cinderella.interaction.Placement;

import de.telnetec.geometry.LabeledElement;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;

import java.awt.Point;
import java.awt.event.KeyEvent;

final class LabelDragListener implements InteractionHandler {

  private boolean firstDrag;

  ActionContext context;

  /**
   * Action recorded in the history when the drag ends.
   */
  private ZoomAction labelMove;

  /**
   * The element to be moved.
   */
  PGElement label;

  private HitResult hitTester;

  public LabelDragListener(ActionContext context, PGElement label, HitResult hitTester) {
    this.context = context;
    this.label = label;
    this.hitTester = hitTester;
  }

  @Override
  public final void onKeyPressed(KeyEvent e) {
  }

  @Override
  public final void onKeyReleased(KeyEvent e) {
  }

  @Override
  public final void onKeyTyped(KeyEvent e) {
  }

  @Override
  public final void onPress(Vec point, Document p, Point pos) {

    LabelRepaintAction hook = new LabelRepaintAction(this);
    // The clone keeps the placement from before the drag next to the live placement that the drag
    // changes. The LabelRepaintAction hook recalculates the label and updates the view when the
    // action is performed.
    labelMove = new ZoomAction(hook,
        (Placement) ((LabeledElement) label).placement.clone(),
        ((LabeledElement) label).placement, label, "LabelMove");

    hitTester.moveTo(pos.x, pos.y);
    label.algorithm.recalculate();

    context.update(3);
    // The selection change waits for the first drag, so a press and release with no movement
    // leaves the selection unchanged.
    firstDrag = true;
  }

  /**
   * Set selected element to new position.
   */
  @Override
  public final void onDrag(Vec location, Document p, Point pos) {
    if (firstDrag) {
      context.construction.clearSelection();
      context.construction.setSelected(label, true);
      firstDrag = false;
    }

    hitTester.moveTo(pos.x, pos.y);
    label.algorithm.recalculate();

    context.update(3);
  }

  /**
   * Move element permanently.
   */
  @Override
  public final void onRelease(Vec location, Document p, Point pos) {

    hitTester.dragging = false;

    // Records the action built in onPress, so a press must come before every release.
    context.history.record(labelMove);
    context.update(3);
  }
}
