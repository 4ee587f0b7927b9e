package de.telnetec.modes;

import cinderella.interaction.ActionHook;

import de.telnetec.ports.ActionContext;

/**
 * Hook that refreshes the dragged label and repaints.
 * 
 * @see ActionHook
 */
final class LabelRepaintAction implements ActionHook {

  private LabelDragListener parent;

  LabelRepaintAction(LabelDragListener parent) {
    this.parent = parent;
  }

  @Override
  public final boolean perform() {
    // Refreshes the label so a restored placement is shown, then repaints.
    parent.label.algorithm.recalculate();
    parent.context.update(3);
    return true;
  }
}
