/*
 * Receives colour changes from a colour picker and routes each one by index: index 0 updates the
 * JSON light screen's preview and light state and sends the new config, index 1 updates the light
 * screen's preview and applies the colour there, and any other index forwards the event to a
 * ColorPickerView. The target is stored as a plain KeyEvent.Callback and cast in each branch, so
 * index and target type must agree or the cast throws ClassCastException.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.KeyEvent;

import ui.bindings.ColorPickerBinding;
import ui.bindings.LightBinding;
import com.dalravik.yeahbox.ui.activity.JsonLightActivity;
import com.dalravik.yeahbox.ui.activity.LightActivity;
import app.effect.LightState;
import app.color.RgbColor;
import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public final class ColorChangeListener implements ColorObserver {
    public final int index;
    public final KeyEvent.Callback target;

    public ColorChangeListener(KeyEvent.Callback callback, int i) {
        this.index = i;
        this.target = callback;
    }

    @Override
    public final void onColor(int color, boolean fromUser, boolean isFinal) {
        int i = this.index;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                JsonLightActivity jsonLightActivity = (JsonLightActivity) callback;
                ShapeDrawableBuilder shapeBuilder = ((ColorPickerBinding) jsonLightActivity.binding).colorView.getShapeDrawableBuilder();
                shapeBuilder.fillColor = color;
                // Clearing the gradient before apply leaves only the plain fill colour on the
                // preview view.
                shapeBuilder.gradientColors = null;
                shapeBuilder.apply();
                // Each channel is shifted down and masked to 0 to 255, and the mask also drops the
                // sign bits an arithmetic shift copies in when alpha is set. Example: 0xFF336699
                // gives red 51, green 102 and blue 153, and alpha is discarded.
                int red = color >> 16 & 0xff;
                int green = color >> 8 & 0xff;
                int blue = color & 0xff;
                LightState lightState = jsonLightActivity.lightData;
                // Without a loaded light state the preview still changes, but nothing is stored or
                // sent.
                if (lightState != null) {
                    lightState.color = new RgbColor(red, green, blue);
                    // The first colour report only sets up the preview and is not sent
                    if (jsonLightActivity.pendingUpdate) {
                        jsonLightActivity.viewModel.sendConfig(lightState);
                    }
                    // Once set it stays true here, so every later report sends the config.
                    jsonLightActivity.pendingUpdate = true;
                }
                return;
            case 1:
                LightActivity lightActivity = (LightActivity) callback;
                ShapeDrawableBuilder lightShapeBuilder = ((LightBinding) lightActivity.binding).selectColorView.getShapeDrawableBuilder();
                lightShapeBuilder.fillColor = color;
                lightShapeBuilder.gradientColors = null;
                lightShapeBuilder.apply();
                // The preview is updated before applyColor, and the raw int with its alpha is both
                // applied and logged.
                lightActivity.applyColor(color);
                String message = "onColor: " + color;
                Log.i(lightActivity.tag, message);
                return;
            // Any other index treats the target as the picker view itself and passes the colour
            // and both flags through unchanged.
            default:
                ((ColorPickerView) callback).dispatchColor(color, fromUser, isFinal);
                return;
        }
    }
}
