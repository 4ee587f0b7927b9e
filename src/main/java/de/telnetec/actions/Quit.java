/*
 * Action that hands quitting to a QuitTask run through WindowUtil.runLater. The document and shift
 * flag are unused.
 */
package de.telnetec.actions;

import cinderella.interaction.WindowUtil;

import de.telnetec.ports.Document;

public class Quit extends CinderellaAction
   {
   /**
    * Creates a new Quit object.
    */
   public Quit()
      {
      }

   @Override
   public final void perform(final Document port, final boolean extended)
      {
      WindowUtil.runLater(new QuitTask(this));
      }
   }
