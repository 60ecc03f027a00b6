/*
 * Startup runnable that takes two steps. Mode 0 reposts the same context as mode 1 onto a new
 * background pool, so the caller's thread only submits the work. Any other mode installs the
 * profile with ProfileWriter, a DirectExecutor(5) and the default listener.
 */
package app.startup;

import android.content.Context;

import app.concurrent.DirectExecutor;
import app.installer.ProfileWriter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
   public final int mode;
   public final Context context;

   public StartupTask(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Context context = this.context;
      switch (mode) {
         // Zero core threads, a 0 ms keep-alive and an unbounded queue mean queued work runs on at
         // most one thread, and that thread ends once the queue is empty.
         case 0:
            // Hand the work over to a single background thread
            (new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())).execute(new StartupTask(context, 1));
            return;
         // Every mode other than 0 runs the install directly on the current thread.
         default:
            ProfileWriter.install(context, new DirectExecutor(5), ProfileWriter.defaultListener, false);
      }
   }
}
