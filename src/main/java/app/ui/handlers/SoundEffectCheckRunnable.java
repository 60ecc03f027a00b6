/*
 * Selects the sound-effect button for one index across two groups. Effect buttons 0 to 7 are
 * checked and unchecked directly, while voice buttons 8 to 14 go through soundLayout.check, and
 * each path clears the other group.
 */
package app.ui.handlers;

import android.widget.RadioButton;

import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;

import ui.bindings.SoundEffectsBinding;

/**
 * Checks the button of the sound effect the speaker reports: 0 to 7 the effects (crow, scream,
 * laugh, cheer, slap, thanks, applause, click), 8 to 14 the voices (original, male, goddess, doll,
 * KTV, studio, concert). Only this button stays checked.
 */
public final class SoundEffectCheckRunnable implements Runnable {
    public final SoundEffectsActivity activity;
    public final int index;

    public SoundEffectCheckRunnable(SoundEffectsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        SoundEffectsBinding binding = (SoundEffectsBinding) activity.binding;
        // The array order must follow the index numbering, since index picks buttons[index].
        RadioButton[] buttons = {binding.crow, binding.scream, binding.laugh, binding.cheer, binding.slap,
                binding.thank, binding.applause, binding.clickFollow, binding.original, binding.maleGod,
                binding.goddess, binding.dollVoice, binding.ktv, binding.recordingStudio, binding.concert};
        // Example, index 10: buttons 0 to 7 are all unchecked and soundLayout checks the goddess
        // button, while the other voice buttons are left to soundLayout.
        for (int i = 0; i < buttons.length; i++) {
            if (i >= 8 && i == index) {
                binding.soundLayout.check(buttons[i].getId());
            } else if (i != index && i < 8) {
                buttons[i].setChecked(false);
            }
        }
        // Example, index 3: the other effect buttons were unchecked above, every voice button is
        // unchecked here, soundLayout is told no id is checked, and cheer is checked directly. A
        // negative index reaches buttons[index] and throws.
        if (index < 8) {
            for (int i = 8; i < buttons.length; i++) {
                buttons[i].setChecked(false);
            }
            binding.soundLayout.setMCheckedId(-1);
            buttons[index].setChecked(true);
        }
    }
}
