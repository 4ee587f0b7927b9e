/*
 * Forwards pointer and key events to the interactive object that the Move mode hit, and requests a
 * repaint after each event except drags. onPress takes mode.hitObject as the active handler, so it
 * must run before any key, drag or release call. That handler then stays in place until the next
 * press.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.InteractiveObject;

import java.awt.Point;
import java.awt.event.KeyEvent;

final class KeyMouseDelegate implements InteractionHandler {

  private InteractiveObject activeHandler = null;

  private Move mode;

  private ActionContext context;

  public KeyMouseDelegate(Move mode, ActionContext context) {
    this.mode = mode;
    this.context = context;
  }

  @Override
  public final void onKeyPressed(KeyEvent keyEvent) {
    activeHandler.keyPressed(keyEvent);
    ActionContext.jobs.requestRepaint(context);
  }

  @Override
  public final void onKeyReleased(KeyEvent keyEvent) {
    activeHandler.keyReleased(keyEvent);
    ActionContext.jobs.requestRepaint(context);
  }

  @Override
  public final void onKeyTyped(KeyEvent keyEvent) {
    activeHandler.keyTyped(keyEvent);
    ActionContext.jobs.requestRepaint(context);
  }

  @Override
  public final void onPress(Vec point, Document port, Point pos) {
    // Deselects the mode's target before the hit object takes over the press. The hit object is
    // cast to InteractiveObject, so it has to be one.
    mode.context.construction.setSelected(mode.getTarget(), false);
    activeHandler = (InteractiveObject) mode.hitObject;
    
    activeHandler.pointerPressed(pos);
    // Repaints via the ActionContext field, not the Document parameter.
    ActionContext.jobs.requestRepaint(this.context);
  }

  @Override
  public final void onDrag(Vec point, Document port, Point pos) {
    // Drags are forwarded without a repaint request.
    activeHandler.pointerDragged(pos);
  }

  @Override
  public final void onRelease(Vec point, Document port, Point pos) {
    activeHandler.pointerReleased(pos);
    ActionContext.jobs.requestRepaint(this.context);
  }

}
