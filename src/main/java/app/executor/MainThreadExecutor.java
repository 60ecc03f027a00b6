/*
 * Wraps the supplied ExecutorService in a WrappedExecutor, exposes that wrapper as a coroutine
 * dispatcher, and keeps a Handler bound to the main looper. execute forwards work to the wrapped
 * service, not to that Handler, so runnables run on the service's threads.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import app.handler.HandlerExecutor;
import app.work.WrappedExecutor;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor {
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Field initializers run before the constructor body, so this is passed here while executor and
    * mainDispatcher are still null.
    */
   public final HandlerExecutor scope = new HandlerExecutor(this);
   public final WrappedExecutor executor;
   public final CoroutineDispatcher mainDispatcher;

   public MainThreadExecutor(ExecutorService service) {
      this.executor = new WrappedExecutor(service);
      this.mainDispatcher = ExecutorsKt.from(this.executor);
   }

   public final void execute(Runnable runnable) {
      this.executor.execute(runnable);
   }
}
