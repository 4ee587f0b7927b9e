package de.telnetec;

import cinderella.interaction.PortRegistration;
import cinderella.interaction.Task;

import de.telnetec.ports.ActionContext;

final class RemoveViewPortTask extends Task
{
   private final PortRegistration entry;
   private final ActionContext context;
   private Application application;

   /**
    * Only events from this exact context object, compared by identity, trigger the task.
    */
   @Override
   public boolean appliesTo(Object sender)
   {
      if (context == sender)
         return true;
      return false;
   }

   public RemoveViewPortTask(final Application application, final PortRegistration entry,
                             final ActionContext context)
   {
      this.application = application;
      this.entry = entry;
      this.context = context;
   }

   /**
    * Drops the registration by its key and detaches its port from the context. viewRemoved is then
    * called with false.
    */
   @Override
   public void run()
   {
      application.viewPortRegs.remove(entry.getKey());
      context.removePort(entry.getPort());
      application.viewRemoved(entry, false);
   }
}
