package de.telnetec;

import cinderella.interaction.Config;
import cinderella.interaction.Log;

public class Settings
   {
   public static boolean enabled;

	public static final boolean replaceLoci;

   static
      {
      // logging and configuration are set up before the flag is read
      Log.getLog();
      enabled = false;
      Config.load();
      // replaceLoci is final, so it keeps the value it had when the class was initialized.
      // Config.load runs before it is read.
      replaceLoci = Config.getBoolean("cinderella.replaceLoci");
      }
   }
