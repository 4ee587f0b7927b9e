package de.telnetec.modes;

import cinderella.interaction.ActionHook;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

/**
 * Hook to apply the move of a point permanently.
 * 
 * @see ActionHook
 * @see Move
 */
final class MoveFinishAction implements
    ActionHook {

  private PGElement element;

  private MoveDragListener owner;
  
  /**
   * Construction of a new MoveFinishAction, bound to an element and an owner.
   * 
   * @param element
   * @param owner
   */
  MoveFinishAction(MoveDragListener owner, PGElement element) {
    this.owner = owner;
    this.element = element;
  }

  /**
   * Commits the element's mover and updates the construction.
   * 
   * @see ActionHook#perform
   */
  @Override
  public final boolean perform() {
    // Elements not driven by an ElementMover have nothing to commit; this still reports success.
    if (!(element.algorithm instanceof ElementMover)) {
      return true;
    }

    // Apply and recalculate run in this order, with view refreshes between.
    owner.context.apply((ElementMover) element.algorithm);

    owner.context.view.refreshAll();

    owner.context.construction.recalculate();

    owner.context.view.refreshAll();
    owner.context.update(3);

    if (owner.context.simulation != null
        && !owner.context.simulation.timer.isRunning())
      owner.context.simulation.step();

    ActionContext.jobs.requestRepaint(owner.context);
    return true;
  }

}
