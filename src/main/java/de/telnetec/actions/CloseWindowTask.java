/*
 * Runnable that asks the application instance to close the frame of the document given at
 * construction. The action argument is not kept.
 */
package de.telnetec.actions;

import de.telnetec.Application;
import de.telnetec.ports.Document;

final class CloseWindowTask implements Runnable
   {
   private Document port;
   CloseWindowTask(final CloseWindow action, final Document port)
      {
      this.port = port;
      }

   @Override
   public void run()
      {
      Application.getInstance().closeWindow(port.getFrame());
      }
   }
