/*
 * Action that redoes one history step. The primary mode is deactivated first and reactivated after
 * the step, and both the view and the element selection are emptied.
 */
package de.telnetec.actions;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Document;

import java.awt.Toolkit;

public class Redo extends CinderellaAction
   {
   /**
    * Creates a new Redo object.
    */
   public Redo()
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

      // redo returns false when it performs no step. That gives an audible beep, but the
      // selections are still cleared.
      if (!context.history.redo())
         toolkit.beep();
      
      context.view.select(0, null);
      context.selection.select(new PGElement[0]);
      context.primaryMode.current.activate();
      }
   }
