/*
 * Builds a help URL and shows the manual topic of it in the help browser. When no URL results,
 * nothing is shown.
 */
package de.telnetec.actions;

import cinderella.interaction.HelpBrowser;
import cinderella.interaction.Log;
import cinderella.interaction.Resources;

import de.telnetec.Application;
import de.telnetec.ports.Document;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class HelpAction extends CinderellaAction
   {
   public HelpAction() {
   }

   @Override
   public final void perform(Document port, boolean extended)
      {
      URL url = getHelpUrl("manual");

      if (url != null)
         HelpBrowser.show(url, context);
      }

   private static final Log log = Log.getLog();

   public static URL getHelpUrl(String topic) {
      URL res = null;

      File docBase = Application.getBaseDirectory();

      String path = Resources.getString("root.help");

      // Leading slashes are stripped, so the path resolves below the base directory and not from
      // its root. For example "/docs/help" becomes "docs/help".
      while (path.startsWith("/"))
         {
         path = path.substring(1);
         }

      String baseName = null;
      // baseName is the last segment of the path. "docs/help" gives "help", and a path without a
      // slash gives the whole path, since lastIndexOf returns -1 and substring(0) keeps
      // everything.
      int idx = path.lastIndexOf("/");
      baseName = path.substring(idx + 1);

      URL urlBase = null;

      try
         {
         // If this throws, urlBase stays null and is still passed to resolveHelpUrl.
         urlBase = new URL(docBase.toURI().toURL(), path);
         }
      catch (MalformedURLException ex)
         {
         Log.report(ex);
         }

      try
         {
         res = Resources.resolveHelpUrl(urlBase, topic, baseName);
         }
      catch (MalformedURLException e)
         {
         e.printStackTrace();
         }

      return res;
      }
   } // end HelpAction
