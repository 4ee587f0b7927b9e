package de.telnetec;

import cinderella.interaction.Config;
import cinderella.interaction.Task;

import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;

/**
 * Sets the middle-click, right-click and primary modes of one context. The mode names come from
 * Config keys ending in the given suffix.
 */
final class SetDefaultModesTask extends Task
{
   private final ActionContext context;
   private final String suffix;

   public SetDefaultModesTask(ActionContext context, String suffix)
   {
      this.context = context;
      this.suffix = suffix;
   }

   @Override
   public boolean appliesTo(Object sender)
   {
      if (sender == context)
         return true;
      return false;
   }

   @Override
   public void run()
   {
      // Without a mode factory the context keeps whatever modes it already has.
      if (context.modeFactory != null)
      {
         // The move mode is passed as the second createMode argument of the middle-click, fallback
         // and primary modes.
         AbstractMode move = context.modeFactory.createMode("modes.Move()", null);
         AbstractMode mode = context.modeFactory
          .createMode(Config.get("cinderella.middleclickmode.default." + suffix), move);
         mode.activate();
         context.middleClickMode.set(mode);

         AbstractMode rclick = context.modeFactory
          .createMode(Config.get("cinderella.rightclickmode.default." + suffix), null);

         // fall back to the popup menu when no right-click mode is configured
         if (rclick == null)
            rclick = context.modeFactory.createMode("modes.PopupMenuMode()",
                                           move);

         // rclick is never null from here on when the fallback mode can be created.
         rclick.activate();
         context.rightClickMode.set(rclick);

         mode = context.modeFactory
          .createMode(Config.get("cinderella.mode.default." + suffix), move);
         mode.activate();
         context.primaryMode.set(mode);
      }
   }

   @Override
   public String toString()
   {
      return "SetDefaultModes" + "[" + context + "]";
   }
}
