/*
 * Holds the context, the system AudioManager looked up through the application context, and fields
 * for an active flag, callback and receiver that nothing here sets.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;

public final class AudioHelper {

    public final Context context;
    public final AudioManager audioManager;
    public boolean active = false;
    public task.ActivityTask audioCallback;
    public BroadcastReceiver receiver;

    public AudioHelper(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
