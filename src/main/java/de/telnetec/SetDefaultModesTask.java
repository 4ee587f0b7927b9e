package de.telnetec;

import cinderella.interaction.Config;
import cinderella.interaction.Task;

import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;

/**
 * Sets the middle-click, right-click and primary modes of one port. The mode names come from
 * Config keys ending in the given suffix.
 */
final class SetDefaultModesTask extends Task
{
   private final ActionContext port;
   private final String suffix;

   public SetDefaultModesTask(ActionContext p, String suffix)
   {
      port = p;
      this.suffix = suffix;
   }

   @Override
   public boolean appliesTo(Object sender)
   {
      if (sender == port)
         return true;
      return false;
   }

   @Override
   public void run()
   {
      // Without a mode factory the port keeps whatever modes it already has.
      if (port.modeFactory != null)
      {
         // The move mode is passed as the second createMode argument of the middle-click, fallback
         // and primary modes.
         AbstractMode move = port.modeFactory.createMode("modes.Move()", null);
         AbstractMode mode = port.modeFactory
          .createMode(Config.get("cinderella.middleclickmode.default." + suffix), move);
         mode.activate();
         port.middleClickMode.set(mode);

         AbstractMode rclick = port.modeFactory
          .createMode(Config.get("cinderella.rightclickmode.default." + suffix), null);

         // fall back to the popup menu when no right-click mode is configured
         if (rclick == null)
            rclick = port.modeFactory.createMode("modes.PopupMenuMode()",
                                           move);

         // rclick is never null from here on when the fallback mode can be created.
         rclick.activate();
         port.rightClickMode.set(rclick);

         mode = port.modeFactory
          .createMode(Config.get("cinderella.mode.default." + suffix), move);
         mode.activate();
         port.primaryMode.set(mode);
      }
   }

   @Override
   public String toString()
   {
      return "SetDefaultModes" + "[" + port + "]";
   }
}
