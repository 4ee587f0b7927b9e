/*
 * Action that deletes the current selection of its context. The document and shift flag play no
 * part.
 */
package de.telnetec.actions;

import de.telnetec.ports.Document;

public class Delete extends CinderellaAction
   {
   /**
    * Creates a new Delete object.
    */
   public Delete()
      {
      }

   @Override
   public final void perform(final Document port, final boolean extended)
      {
      context.deleteSelected();
      }
   }
