/*
 * Job that restarts every applet on the page that shares this applet's context. It prepares the
 * port and stops all sharing applets, this one included. It then clears the construction's
 * selection, sets the context state, reinitializes the drawing and invalidates the ports, and
 * finally sets up and validates each sharing applet again.
 */
package de.telnetec;

import cinderella.interaction.Job;

import de.telnetec.geometry.Drawing;

import java.applet.Applet;
import java.util.Enumeration;

final class RestartJob extends Job
   {
   private CindyApplet applet;

   RestartJob(final CindyApplet applet)
      {
      this.applet = applet;
      }

   @Override
   public void run()
      {
      applet.log("Restart-Job execute() started.");
      applet.preparePort();
      for (Enumeration<?> e = applet.getAppletContext()
                          .getApplets();
         e.hasMoreElements();)
         {
         Applet other = (Applet) e.nextElement();
         // Applets are matched by identity of their context, so applets on the page that use
         // another context are neither stopped nor set up again.
         if ((other instanceof CindyApplet)
             && (((CindyApplet) other).context == this.applet.context))
            ((CindyApplet) other).stop();
         }

      applet.context.construction.clearSelection();
      applet.context.state = 3;

      Drawing drawing = applet.context.getDrawing();

      // A context without a drawing skips the reinitialize step and goes straight on to
      // invalidating its ports.
      if (drawing != null)
         {
         drawing.reinitialize();
         }

      // Ports are invalidated before the second loop, so each applet's setUp(true) runs against
      // invalidated ports.
      applet.context.ports.invalidatePorts();

      for (Enumeration<?> e = applet.getAppletContext()
                          .getApplets();
         e.hasMoreElements();)
         {
         Applet other = (Applet) e.nextElement();

         if ((other instanceof CindyApplet)
             && (((CindyApplet) other).context == this.applet.context))
            {
            ((CindyApplet) other).setUp(true);
            other.validate();
            }
         }

      applet.log("Restart-Job execute() finished.");
      }

   @Override
   public String toString()
      {
      return "Restart (" + applet.getName() + ")";
      }

   @Override
   public void recycle()
      {
      }
   }
