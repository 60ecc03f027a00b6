/*
 * Keeps one final reference per view of the equalizer screen, set once by the constructor; getRoot
 * returns the top ConstraintLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.dalravik.yeahbox.ui.weight.EqualizerView;
import com.dalravik.yeahbox.ui.weight.RadioGridLayout;

/**
 * View binding of activity_eq: the equalizer, the preset group and its buttons (the two custom
 * sets are matchedButton and unmatchedButton), reset and back.
 */
public final class EqBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final EqualizerView equalizer;
    public final ImageView ivAdd;
    public final ImageView ivBack;
    public final RadioGridLayout presetGroup;
    public final RadioButton rbBass;
    public final RadioButton rbClassicalMusic;
    public final RadioButton rbCountryMusic;
    public final RadioButton matchedButton;
    public final RadioButton unmatchedButton;
    public final RadioButton rbDefaultEq;
    public final RadioButton rbJazz;
    public final RadioButton rbPopMusic;
    public final RadioButton rbSlowSong;
    public final RadioButton rbVoice;
    public final View view2;

    /**
     * Sixteen positional arguments in field order. The ten RadioButtons share a type, so swapping
     * two of them compiles but wires the wrong preset, for example rbJazz passed where rbBass
     * goes. The same holds for ivAdd and ivBack, and view2 accepts any View at all.
     */
    public EqBinding(ConstraintLayout rootView, EqualizerView equalizer, ImageView ivAdd, ImageView ivBack,
                     RadioGridLayout presetGroup, RadioButton rbBass, RadioButton rbClassicalMusic,
                     RadioButton rbCountryMusic, RadioButton matchedButton, RadioButton unmatchedButton,
                     RadioButton rbDefaultEq, RadioButton rbJazz, RadioButton rbPopMusic, RadioButton rbSlowSong,
                     RadioButton rbVoice, View view2) {
        this.rootView = rootView;
        this.equalizer = equalizer;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.presetGroup = presetGroup;
        this.rbBass = rbBass;
        this.rbClassicalMusic = rbClassicalMusic;
        this.rbCountryMusic = rbCountryMusic;
        this.matchedButton = matchedButton;
        this.unmatchedButton = unmatchedButton;
        this.rbDefaultEq = rbDefaultEq;
        this.rbJazz = rbJazz;
        this.rbPopMusic = rbPopMusic;
        this.rbSlowSong = rbSlowSong;
        this.rbVoice = rbVoice;
        this.view2 = view2;
    }

    /**
     * Returns rootView, the outermost view of the inflated layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
