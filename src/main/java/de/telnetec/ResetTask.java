/*
 * Task that resets the application's current topic to null, reached through the owning tracker.
 */
package de.telnetec;

import cinderella.interaction.Task;

final class ResetTask extends Task
{
   private TopicTracker owner;
   
   @Override
   public void run()
   {
      owner.application.setCurrentTopic(null);
   }

   ResetTask(final TopicTracker owner)
   {
      this.owner = owner;
   }
}
