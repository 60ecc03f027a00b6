/*
 * Prepares the inputs for installing a baseline profile. The constructor stores the assets,
 * executor, listener, name and target file, sets a fixed asset path, and picks version bytes by
 * SDK level. openAssetStream turns a missing or compressed asset into a null stream. postResult
 * hands a result to the executor as a DispatchTask with id 0, which calls the listener's onResult.
 * Most fields are typed Object and cast back when used.
 */
package app.startup;

import android.content.res.AssetManager;
import android.os.Build;

import app.concurrent.DirectExecutor;
import app.profile.ProfileVersions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class BaselineProfileInstaller {
   public final Object assets;
   public boolean loaded = false;
   public final Object profileFile;
   public final Object executor;
   public final Object listener;
   public final Serializable fileName;
   public Object callback;
   public Object resultHolder;
   public Object profilePath;
   public final Object profileResource;

   public BaselineProfileInstaller(AssetManager assetManager, DirectExecutor taskRunner, InstallListener installListener, String name, File file) {
      byte[] versionBytes = null;
      this.assets = assetManager;
      this.executor = taskRunner;
      this.listener = installListener;
      this.fileName = name;
      this.profilePath = "dexopt/baseline.profm";
      this.profileFile = file;
      int sdkInt = Build.VERSION.SDK_INT;
      // Pick the profile version bytes matching the running SDK level
      if (sdkInt <= 33) {
         // For example, SDK 29 falls in the 28 to 30 group and gets api28. Levels below 24 match
         // no case, and levels above 33 skip the switch, so versionBytes stays null for both.
         switch(sdkInt) {
         case 24:
         case 25:
            versionBytes = ProfileVersions.api24;
            break;
         case 26:
            versionBytes = ProfileVersions.api26;
            break;
         case 27:
            versionBytes = ProfileVersions.api27;
            break;
         case 28:
         case 29:
         case 30:
            versionBytes = ProfileVersions.api28;
            break;
         case 31:
         case 32:
         case 33:
            versionBytes = ProfileVersions.api31;
         }
      }

      // Null here means the running SDK level has no matching profile version.
      this.profileResource = versionBytes;
   }

   /**
    * Returns null instead of throwing when the asset cannot be found. If the FileNotFoundException
    * message contains "compressed", the listener is told first. Any other IOException propagates
    * to the caller.
    */
   public final FileInputStream openAssetStream(AssetManager assetManager, String path) throws IOException {
      Object stream;
      try {
         stream = assetManager.openFd(path).createInputStream();
      } catch (FileNotFoundException e) {
         String message = e.getMessage();
         if (message != null && message.contains("compressed")) {
            ((InstallListener)this.listener).onAssetCompressed();
         }

         stream = null;
      }

      return (FileInputStream)stream;
   }

   /**
    * This constructor takes the int before the payload: result becomes arg and data becomes
    * payload. The listener is called on whatever thread the executor uses.
    */
   public final void postResult(int result, Serializable data) {
      ((Executor)this.executor).execute(new DispatchTask(this, result, data, 0));
   }
}
