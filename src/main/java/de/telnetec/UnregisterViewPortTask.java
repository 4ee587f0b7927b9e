package de.telnetec;

import cinderella.interaction.PortRegistration;
import cinderella.interaction.Task;

import de.telnetec.ports.ActionContext;

/**
 * Unlike RemoveViewPortTask, this also releases the entry and takes the port off the shared job
 * queue. unenterId is called with true.
 */
final class UnregisterViewPortTask extends Task
   {
   private final PortRegistration entry;
   private final ActionContext port;
   private Application action;

   public UnregisterViewPortTask(final Application action, final PortRegistration e,
                                 final ActionContext p)
   {
      this.action = action;
      this.entry = e;
      this.port = p;
   }

   @Override
   public boolean appliesTo(Object sender)
   {
      if (port == sender)
         return true;
      return false;
   }

   @Override
   public void run()
   {
      action.releaseEntry(entry);
      System.out.println("unregistering ViewPort " + port);
      ActionContext.jobs.removeConstruction(port);
      port.removeHandler(entry.getPort());
      action.viewPortRegs.remove(entry.getKey());
      action.unenterId(entry, true);
   }
   }
