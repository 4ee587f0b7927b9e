package de.telnetec.actions;

import de.telnetec.ports.ActionContext;

/**
 * Ends the program: the job executor stops and the virtual machine exits. The action argument is
 * not kept.
 */
final class QuitTask implements Runnable
   {
   QuitTask(final Quit action)
      {
      }

   @Override
   public void run()
      {
      ActionContext.jobs.stop();
      System.exit(0);
      }
   }
