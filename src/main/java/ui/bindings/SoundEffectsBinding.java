/*
 * Keeps one final reference per view of the sound effects screen, set once by the constructor;
 * getRoot returns the top ConstraintLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalravik.yeahbox.ui.weight.RadioGridLayout;

import binding.ActivityBinding;

/**
 * View binding of activity_sound_effects: back, the voice group and every effect button.
 */
public final class SoundEffectsBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final RadioGridLayout soundLayout;
    public final RadioButton applause;
    public final RadioButton cheer;
    public final RadioButton clickFollow;
    public final RadioButton concert;
    public final RadioButton crow;
    public final RadioButton dollVoice;
    public final RadioButton goddess;
    public final RadioButton ktv;
    public final RadioButton laugh;
    public final RadioButton maleGod;
    public final RadioButton original;
    public final RadioButton recordingStudio;
    public final RadioButton scream;
    public final RadioButton slap;
    public final RadioButton thank;

    /**
     * Eighteen positional arguments. The fifteen buttons come in alphabetical order of their field
     * names, not grouped by one-shot or lasting effect. They all share one type, so a swapped pair
     * compiles without any warning and, for example, wires the crow button as scream.
     */
    public SoundEffectsBinding(ConstraintLayout rootView, ImageView backButton, RadioGridLayout soundLayout, RadioButton applause, RadioButton cheer, RadioButton clickFollow, RadioButton concert, RadioButton crow, RadioButton dollVoice, RadioButton goddess, RadioButton ktv, RadioButton laugh, RadioButton maleGod, RadioButton original, RadioButton recordingStudio, RadioButton scream, RadioButton slap, RadioButton thank) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.soundLayout = soundLayout;
        this.applause = applause;
        this.cheer = cheer;
        this.clickFollow = clickFollow;
        this.concert = concert;
        this.crow = crow;
        this.dollVoice = dollVoice;
        this.goddess = goddess;
        this.ktv = ktv;
        this.laugh = laugh;
        this.maleGod = maleGod;
        this.original = original;
        this.recordingStudio = recordingStudio;
        this.scream = scream;
        this.slap = slap;
        this.thank = thank;
    }

    /**
     * Returns rootView, the outermost view of the layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
