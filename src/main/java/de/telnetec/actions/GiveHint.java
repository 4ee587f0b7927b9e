/*
 * Action that shows the hint of the context's drawing. It does nothing when the drawing has no
 * hint.
 */
package de.telnetec.actions;

import de.telnetec.geometry.Drawing;
import de.telnetec.ports.Document;

public class GiveHint extends CinderellaAction
   {
   /**
    * Creates a new GiveHint object.
    */
   public GiveHint()
      {
      }

   public static String[] legalParameters()
      {
      // null is returned here as the list of legal parameters.
      return null;
      }

   @Override
   public final void perform(final Document port, final boolean extended)
      {
      if (context.getDrawing().hasHint())
         {
         context.getDrawing().showHint();
         }
      }
   }
