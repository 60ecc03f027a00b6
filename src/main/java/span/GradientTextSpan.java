/*
 * A character style that replaces the paint's shader with a left-to-right LinearGradient every
 * time the text is drawn; UpdateAppearance marks it as changing only the look of the text, not its
 * layout.
 */
package span;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints the text it covers with a horizontal gradient from startColor to endColor.
 */
public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final int startColor;
    public final int endColor;

    public GradientTextSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The gradient is eight times the text size long, and at least 1 px. For example, size 40
        // gives x 0 to 320, and CLAMP keeps endColor beyond that point.
        float width = Math.max(1f, paint.getTextSize() * 8);
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
