/*
 * Checks one preset button in the equalizer screen's preset group, chosen by index. Indices 0 to 8
 * map to the default, pop, jazz, country, slow song, classical, voice, bass and first custom
 * presets. Any other index, including negatives and values above 8, checks the second custom
 * preset.
 */
package app.ui.handlers;

import ui.bindings.EqBinding;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.EqActivity;

public final class EqPresetRunnable implements Runnable {
    public final int index;
    public final EqActivity activity;

    public EqPresetRunnable(EqActivity eqActivity, int i) {
        this.index = i;
        this.activity = eqActivity;
    }

    @Override
    public final void run() {
        int i = this.index;
        EqActivity eqActivity = this.activity;
        // RadioGroup.check unchecks the previous button and notifies any checked-change listener
        // registered on the group. Running this therefore triggers that listener just as a user
        // tap on the preset would.
        switch (i) {
            case 0:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_default_eq);
                return;
            case 1:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_pop_music);
                return;
            case 2:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_jazz);
                return;
            case 3:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_country_music);
                return;
            case 4:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_slow_song);
                return;
            case 5:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_classical_music);
                return;
            case 6:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_voice);
                return;
            case 7:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_bass);
                return;
            case 8:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_custom1);
                return;
            default:
                ((EqBinding) eqActivity.binding).presetGroup.check(R.id.rb_custom2);
                return;
        }
    }
}
