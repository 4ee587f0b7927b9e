/*
 * Task that resolves a location against the applet, loads the result into the applet's shared
 * context and then requests a repaint of that context.
 */
package de.telnetec;

import cinderella.interaction.Task;

import de.telnetec.ports.ActionContext;

import java.net.MalformedURLException;

final class LoadFileTask extends Task
   {
   private CindyApplet applet;
   private String location;
   LoadFileTask(final CindyApplet applet, final String location)
      {
      this.applet = applet;
      this.location = location;
      }

   @Override
   public void run()
      {
      try
         {
         // A repaint is requested only after a successful load. A malformed location or any other
         // exception is printed and ends the task before the repaint.
         applet.context.load(applet.resolveUrl(location));
         ActionContext.jobs.requestRepaint(applet.context);
         }
      catch (MalformedURLException exc)
         {
         exc.printStackTrace();
         }
      catch (Exception exc)
         {
         exc.printStackTrace();
         }
      }
   }
