package de.telnetec;

import cinderella.interaction.Job;

import de.telnetec.comm.FileLoader;
import de.telnetec.modes.AbstractMode;

final class StartJob extends Job
   {
   private CindyApplet applet;

   StartJob(final CindyApplet applet)
      {
      this.applet = applet;
      }

   /**
    * Activates the current mode and, if a capture file is set, loads it.
    */
   @Override
   public void run()
      {
      applet.preparePort();
      applet.log("Start Job execute() started");

      // Requires a primary mode to be set. preparePort has already run at this point.
      AbstractMode startMode = applet.context.primaryMode
          .get();
      startMode.activate();


      // Without a capture file, only the mode is activated.
      if (applet.captureFile != null)
         {
         applet.log("loading captureFile = " + applet.captureFile);
         FileLoader loader = new FileLoader(applet.context,
                                            10, 1500);
         loader.load(applet,
                  applet.captureFile);
         }

      applet.log("Start Job execute() finished");
      }

   @Override
   public String toString()
      {
      return "Start (" + applet.getName() + ")";
      }

   /**
    * Nothing to reset, since the job holds only its applet reference.
    */
   @Override
   public void recycle()
      {
      }
   }
