/*
 * Sends an effect request only for kind 3, where target must be a SoundEffectsActivity. Every
 * other kind returns at once, so the click is consumed with no effect. effectOf maps a clicked
 * view id to one of eight EffectType values.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.JsonLightActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;

import sound.EffectType;

/**
 * Shared click listener; kind picks the role. 2: a tap on the JSON light screen's picker
 * background does nothing but keep the tap from the views behind. 3: a sound-effect button sends
 * its effect to the speaker.
 */
public final class SoundEffectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SoundEffectClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target is cast only past this point, so for other kinds it may be any object, including
        // null.
        if (kind != 3) {
            return;
        }
        // Voice buttons and any unlisted view give null, so those clicks send nothing.
        EffectType type = effectOf(view.getId());
        if (type != null) {
            ((SoundEffectsActivity) target).viewModel.setSoundEffect(type);
        }
    }

    /**
     * Compares the id against the eight effect button ids in turn and returns the first match; for
     * example, R.id.rb_click_follow gives EffectType.click.
     */
    private static EffectType effectOf(int id) {
        if (id == R.id.rb_Crow) {
            return EffectType.Crow;
        } else if (id == R.id.rb_scream) {
            return EffectType.scream;
        } else if (id == R.id.rb_laugh) {
            return EffectType.laugh;
        } else if (id == R.id.rb_cheer) {
            return EffectType.cheer;
        } else if (id == R.id.rb_slap) {
            return EffectType.slap;
        } else if (id == R.id.rb_thank) {
            return EffectType.thank;
        } else if (id == R.id.rb_applause) {
            return EffectType.applause;
        } else if (id == R.id.rb_click_follow) {
            return EffectType.click;
        }
        return null;
    }
}
