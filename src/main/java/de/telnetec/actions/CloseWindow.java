/*
 * Action that closes the document's frame through a CloseWindowTask passed to WindowUtil.runLater,
 * so the close does not happen inside perform itself.
 */
package de.telnetec.actions;

import cinderella.interaction.WindowUtil;

import de.telnetec.ports.Document;

public class CloseWindow extends CinderellaAction
   {
   @Override
   public final void perform(final Document port, final boolean extended)
      {
      WindowUtil.runLater(new CloseWindowTask(this, port));
      }
   }
