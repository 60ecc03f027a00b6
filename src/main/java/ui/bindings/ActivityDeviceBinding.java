/*
 * Holds the device screen's views, one final field each, filled once by the constructor and never
 * changed; getRoot returns the top ConstraintLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.iielse.switchbutton.SwitchView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import binding.ActivityBinding;

/**
 * View binding of activity_device: the speaker, its controls and the feature cards.
 */
public final class ActivityDeviceBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final CardView cardBass;
    public final CardView cardReverberation;
    public final CardView cardSound;
    public final ImageView eqBg;
    public final ImageView ivBack;
    public final ImageView ivDeviceImage;
    public final ImageView ivOffDevice;
    public final ImageView ivPause;
    public final ImageView lightBg;
    public final MagicIndicator magicIndicator;
    public final ImageView nextSong;
    public final SeekBar pbVolume;
    public final ImageView previousSong;
    /**
     * Both switches are SwitchView widgets from the switchbutton library, not Android's Switch.
     */
    public final SwitchView switchBass;
    public final SwitchView switchTws;
    public final TextView percentText;
    public final TextView nameText;

    /**
     * Arguments are positional and follow the field order. Many share a type (eight ImageViews,
     * three CardViews, two SwitchViews, two TextViews), so swapping two of the same type compiles
     * but binds the wrong view.
     */
    public ActivityDeviceBinding(ConstraintLayout rootView, CardView cardBass, CardView cardReverberation, CardView cardSound, ImageView eqBg, ImageView ivBack, ImageView ivDeviceImage, ImageView ivOffDevice, ImageView ivPause, ImageView lightBg, MagicIndicator magicIndicator, ImageView nextSong, SeekBar pbVolume, ImageView previousSong, SwitchView switchBass, SwitchView switchTws, TextView percentText, TextView nameText) {
        this.rootView = rootView;
        this.cardBass = cardBass;
        this.cardReverberation = cardReverberation;
        this.cardSound = cardSound;
        this.eqBg = eqBg;
        this.ivBack = ivBack;
        this.ivDeviceImage = ivDeviceImage;
        this.ivOffDevice = ivOffDevice;
        this.ivPause = ivPause;
        this.lightBg = lightBg;
        this.magicIndicator = magicIndicator;
        this.nextSong = nextSong;
        this.pbVolume = pbVolume;
        this.previousSong = previousSong;
        this.switchBass = switchBass;
        this.switchTws = switchTws;
        this.percentText = percentText;
        this.nameText = nameText;
    }

    /**
     * Returns rootView, the outermost view of the inflated layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
