package app.device;

import android.content.Context;
import android.media.AudioManager;

import androidx.appcompat.app.a0_2;

public final class AudioHelper {

    public final Context context;
    public final AudioManager audioManager;
    public boolean active = false;
    public task.ActivityTask audioCallback;
    public a0_2 menuHelper;

    public AudioHelper(Context context) {
        this.context = context;
        // Looked up through the application context, so the manager holds no reference to the
        // passed context.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
