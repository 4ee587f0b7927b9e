/*
 * Action that undoes one history step. The primary mode is deactivated first and reactivated after
 * the step. A repaint is requested, and both the view and the element selection are emptied.
 */
package de.telnetec.actions;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Toolkit;

public class Undo extends CinderellaAction
   {
   /**
    * Creates a new Undo object.
    */
   public Undo()
      {
      }

   private static Toolkit toolkit = Toolkit.getDefaultToolkit();

   @Override
   public final boolean isHistoryAction()
      {
      return true;
      }

   @Override
   public final void perform(final Document port, final boolean extended)
      {
      context.primaryMode.current.deactivate();

      // undo returns false when it performs no step. That gives a beep, while the repaint and the
      // clearing still happen.
      if (!context.history.undo())
         toolkit.beep();
      
      ActionContext.jobs.requestRepaint(context);
      context.view.select(0, null);
      // PGElement.NONE is passed as the new selection, which leaves no element selected.
      context.selection.select(PGElement.NONE);
      context.primaryMode.current.activate();
      }
   }
