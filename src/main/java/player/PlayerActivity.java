/*
 * Holds a MediaPlayer and the position TextView in public fields, both null until assigned.
 */
package player;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that plays a media file: its player, and the text that shows the play position.
 */
public class PlayerActivity extends AppCompatActivity {
    /** How often, in milliseconds, the position is shown again. */
    public static final int UPDATE_INTERVAL = 1000;

    public TextView timeText;
    public MediaPlayer mediaPlayer;

    public boolean isPlaying() {
        // A null player counts as not playing rather than throwing.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
