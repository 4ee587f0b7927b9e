package de.telnetec;

import cinderella.interaction.PortRegistration;
import cinderella.interaction.Task;

import de.telnetec.ports.ActionContext;

final class RemoveViewPortTask extends Task
{
   private final PortRegistration entry;
   private final ActionContext port;
   private Application action;

   /**
    * Only events from this exact port object, compared by identity, trigger the task.
    */
   @Override
   public boolean appliesTo(Object sender)
   {
      if((port == sender))
         return true;
      return false;
   }

   public RemoveViewPortTask(final Application action, final PortRegistration entry,
                             final ActionContext port)
   {
      this.action = action;
      this.entry = entry;
      this.port = port;
   }

   /**
    * Drops the registration by its key and detaches its handler from the port. unenterId is then
    * called with false.
    */
   @Override
   public void run()
   {
      action.viewPortRegs.remove(entry.getKey());
      port.removeHandler(entry.getPort());
      action.unenterId(entry, false);
   }
}
