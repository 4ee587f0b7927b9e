/*
 * Action that restarts its context. The document and shift flag are ignored.
 */
package de.telnetec.actions;

import de.telnetec.ports.Document;

public class Restart extends CinderellaAction
   {
   /**
    * Creates a new Restart object.
    */
   public Restart()
      {
      }

   @Override
   public final void perform(final Document port, final boolean extended)
      {
      context.restart();
      }
   }
