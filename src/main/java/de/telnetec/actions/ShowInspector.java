/*
 * Toggles whether the inspector is shown.
 */
package de.telnetec.actions;

import cinderella.interaction.InspectorMode;
import cinderella.interaction.WindowUtil;

import de.telnetec.ports.Document;

public class ShowInspector extends CinderellaAction
   {
   /**
    * Shows the inspector, or hides it when it is showing.
    */
   @Override
   public final void perform(final Document port, final boolean extended)
      {
      // The check and the toggle run in the same deferred step, so the state that is read is the
      // state that gets flipped.
      WindowUtil.runLater(() ->
         {
         if (InspectorMode.isInspectorShowing())
            InspectorMode.hideInspector();
         else
            InspectorMode.showInspector();
         });
      }
   }
