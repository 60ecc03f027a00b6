/*
 * Holds shared interpolator instances that replace platform interpolators when timings are built,
 * and a clamped linear mapping between numeric ranges.
 */
package animation.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator decelerateInterpolator = new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Clamps value to the input range, then interpolates linearly between the outputs. For
     * example, mapRange(0, 100, 10, 20, 15) gives progress 5 / 10 = 0.5 and returns 50. When
     * startInput equals endInput, one of the clamping branches always returns first, so the
     * division is never reached with a zero divisor.
     */
    public static float mapRange(
            float startOutput,
            float endOutput,
            float startInput,
            float endInput,
            float value
    ) {
        if (value <= startInput) {
            return startOutput;
        } else if (value >= endInput) {
            return endOutput;
        }
        float input = value - startInput;
        float inputDiff = endInput - startInput;
        float progress = input / inputDiff;
        return AnimationUtils.lerp(startOutput, endOutput, progress);
    }
}
