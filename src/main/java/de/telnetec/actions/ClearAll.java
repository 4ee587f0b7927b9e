/*
 * Action that clears everything in its context. The document and shift flag are ignored.
 */
package de.telnetec.actions;

import de.telnetec.ports.Document;

public class ClearAll extends CinderellaAction
   {
   /**
    * Creates a new ClearAll object.
    */
   public ClearAll()
      {
      }

   @Override
   public final void perform(final Document port, final boolean extended)
      {
      context.clearAll();
      }
   }
