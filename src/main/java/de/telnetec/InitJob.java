/*
 * Job that runs the applet's setUp(true) between two log lines. toString labels it with the
 * applet's name, for example "Init (board)" for an applet named board.
 */
package de.telnetec;

import cinderella.interaction.Task;

final class InitJob extends Task
   {
   private CindyApplet applet;

   InitJob(final CindyApplet applet)
      {
      this.applet = applet;
      }

   @Override
   public void run()
      {
      applet.log("Init-Job execute() started");
      applet.setUp(true);
      applet.log("Init-Job execute() finished");
      }

   @Override
   public String toString()
      {
      return "Init (" + applet.getName() + ")";
      }
   }
