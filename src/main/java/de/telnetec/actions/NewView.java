package de.telnetec.actions;

import cinderella.interaction.WindowUtil;

import de.telnetec.Application;
import de.telnetec.ports.Document;

public class NewView extends CinderellaAction
   {
   /**
    * Opens another window with a view of this action's construction.
    */
   @Override
   public final void perform(final Document port, final boolean extended)
      {
      WindowUtil.runLater(() -> Application.getInstance().openView(context));
      }
   }
