/*
 * LiveData observer that routes each new value to one screen, chosen by kind. It casts activity
 * and value to that screen's types, so a mismatched kind fails with ClassCastException. Cases 2, 4
 * and 6 look up a handler in a map held by the screen and run it only when one exists, so unknown
 * keys are ignored. Any kind outside 0 to 6 treats the value as the link-state Boolean.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import app.effect.LightState;
import app.effect.ReverbState;
import app.protocol.EqState;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.JsonLightActivity;
import com.dalravik.yeahbox.ui.activity.LightActivity;
import com.dalravik.yeahbox.ui.activity.ReverberationActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;
import com.dalravik.yeahbox.ui.base.BaseActivity;

import java.util.List;

import ui.bindings.SliderPanelBinding;

/**
 * Shows one screen's data as it arrives; kind picks the screen: 0 device list, 1 scan results,
 * 2 EQ, 3 JSON light, 4 light, 5 reverberation, 6 sound effect, 7 link state (any screen).
 */
public final class ActivityDataObserver implements Observer {
    public final BaseActivity activity;
    public final int kind;

    public ActivityDataObserver(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((DeviceListActivity) activity).deviceAdapter.setList((List) value);
                return;
            case 1:
                ((DeviceScanActivity) activity).deviceAdapter.setList((List) value);
                return;
            case 2: {
                EqActivity eq = (EqActivity) activity;
                EqState state = (EqState) value;
                // bandValues shares the parsed array rather than copying it, so later edits to
                // either are seen by both.
                eq.bandValues = state.values;
                eq.binding.equalizer.setYVal(state.values);
                // The handler is looked up by preset number. suppressChange is true only while the
                // handler runs and is cleared afterwards, but it stays true if run throws.
                Runnable check = (Runnable) eq.actionHandlers.get(state.preset);
                if (check != null) {
                    eq.suppressChange = true;
                    check.run();
                    eq.suppressChange = false;
                }
                return;
            }
            case 3: {
                JsonLightActivity json = (JsonLightActivity) activity;
                json.lightData = (LightState) value;
                json.adapter.setSelected(json.lightData.effect);
                return;
            }
            case 4: {
                LightActivity light = (LightActivity) activity;
                light.lightState = (LightState) value;
                // Looked up by the effect's value, not by the effect object itself as in case 3.
                Runnable check = (Runnable) light.modeHandlers.get(light.lightState.effect.value);
                if (check != null) {
                    check.run();
                }
                return;
            }
            case 5: {
                ReverberationActivity reverb = (ReverberationActivity) activity;
                ReverbState state = (ReverbState) value;
                reverb.effectParams = state;
                SliderPanelBinding binding = (SliderPanelBinding) reverb.binding;
                // The four sliders and their texts take level, roomSize, decay and damping, in
                // that order, on the bass, high-pitch, mic and reverb controls.
                binding.bassSlider.setValue(state.level);
                binding.highPitchSlider.setValue(state.roomSize);
                binding.micSlider.setValue(state.decay);
                binding.reverbSlider.setValue(state.damping);
                binding.bassValueText.setText(String.valueOf(state.level));
                binding.highValueText.setText(String.valueOf(state.roomSize));
                binding.micValueText.setText(String.valueOf(state.decay));
                binding.reverbValueText.setText(String.valueOf(state.damping));
                return;
            }
            case 6: {
                SoundEffectsActivity sound = (SoundEffectsActivity) activity;
                // An EffectType value is looked up in effectListeners, and any other value in
                // soundListeners.
                Runnable check = (Runnable) (value instanceof sound.EffectType
                        ? sound.effectListeners.get(value) : sound.soundListeners.get(value));
                if (check != null) {
                    check.run();
                }
                return;
            }
            default:
                activity.finishIfFalse((Boolean) value);
        }
    }
}
