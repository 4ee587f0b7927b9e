package de.telnetec;

import cinderella.interaction.Config;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

final class HomepageLinkListener extends MouseAdapter
   {
   private AboutBox owner;

   HomepageLinkListener(final AboutBox owner)
      {
      this.owner = owner;
      }

   /**
    * A click asks the applet context to show the homepage that the setting cinderella.homepage
    * names. A malformed URL is ignored silently.
    */
   @Override
   public void mouseClicked(final MouseEvent e)
      {
      try
         {
         owner.applet.context.appletContext.showDocument(new URL(Config.get("cinderella.homepage")));
         }
      catch (MalformedURLException exc)
         {
         }
      }
   }
