/*
 * Runnable that carries one deferred call and chooses it by taskId when run. The meaning of
 * target, arg and payload depends on that id: an installer's listener, a listener directly, an
 * indexed event listener, a set of playback entries, or a toast. Two constructors fill the same
 * fields and differ only in whether the int arg comes before or after the payload.
 */
package app.startup;

import android.content.Context;

import app.events.EventDispatcher;
import app.events.IndexedEventListener;
import app.playback.ListenerEntry;
import app.playback.PlaybackCallback;

import com.yscoco.lib.util.ToastUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask implements Runnable {
   public final int taskId;
   public final Object target;
   public final int arg;
   public final Object payload;

   public DispatchTask(Object target, int arg, Object payload, int taskId) {
      this.taskId = taskId;
      this.target = target;
      this.arg = arg;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int taskId = this.taskId;
      Object payload = this.payload;
      int arg = this.arg;
      Object target = this.target;
      // The task id selects which deferred action is run
      switch (taskId) {
         // Id 0: target is a BaselineProfileInstaller, and its listener receives arg and payload.
         case 0:
            ((InstallListener)((BaselineProfileInstaller)target).listener).onResult(arg, payload);
            return;
         case 1:
            ((InstallListener)target).onResult(arg, payload);
            return;
         case 2:
            EventDispatcher dispatcher = (EventDispatcher)target;
            IndexedEventListener eventListener = (IndexedEventListener)payload;
            // The dispatcher's index is read when the task runs, not when it is created.
            int index = dispatcher.index;
            eventListener.onEvent(index, null, arg);
            return;
         case 3:
            CopyOnWriteArraySet entries = (CopyOnWriteArraySet)target;
            PlaybackCallback callback = (PlaybackCallback)payload;
            // A CopyOnWriteArraySet iterator walks a snapshot, so entries added or removed during
            // the loop are not seen.
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               ListenerEntry entry = (ListenerEntry)iterator.next();
               // An arg of -1 adds no flag. Any other value is added to each entry's flags before
               // that entry's listener is passed to the callback.
               if (arg != -1) {
                  entry.flags.add(arg);
               }

               callback.onChanged(entry.listener);
            }

            return;
         // Every id other than 0 to 3 shows a toast: target must be a Context, payload is the
         // message and arg is passed as the third argument.
         default:
            ToastUtil.displayToast((Context)target, (String)payload, arg);
      }
   }

   /**
    * Same fields as the first constructor, with the parameter order swapped so that payload comes
    * before arg.
    */
   public DispatchTask(Object target, Object payload, int arg, int taskId) {
      this.taskId = taskId;
      this.target = target;
      this.payload = payload;
      this.arg = arg;
   }
}
