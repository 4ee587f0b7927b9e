/*
 * Task that tears down one view port. It applies only when the sender is this exact context
 * object, compared by identity. When run, it removes the context from the shared job queue before
 * it detaches the port and drops the registration.
 */
package de.telnetec;

import cinderella.interaction.PortRegistration;
import cinderella.interaction.Task;

import de.telnetec.ports.ActionContext;

/**
 * Unlike RemoveViewPortTask, this also releases the entry and takes the port off the shared job
 * queue. viewRemoved is called with true.
 */
final class UnregisterViewPortTask extends Task
   {
   private final PortRegistration entry;
   private final ActionContext context;
   private Application application;

   public UnregisterViewPortTask(final Application application, final PortRegistration entry,
                                 final ActionContext context)
   {
      this.application = application;
      this.entry = entry;
      this.context = context;
   }

   @Override
   public boolean appliesTo(Object sender)
   {
      if (context == sender)
         return true;
      return false;
   }

   @Override
   public void run()
   {
      // The entry is released first. The registration is dropped from viewPortRegs by its key only
      // after the port is off the context, and listeners hear of the removal last.
      application.releaseEntry(entry);
      System.out.println("unregistering ViewPort " + context);
      ActionContext.jobs.removeConstruction(context);
      context.removePort(entry.getPort());
      application.viewPortRegs.remove(entry.getKey());
      application.viewRemoved(entry, true);
   }
   }
