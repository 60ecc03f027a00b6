/*
 * Builds per-property animation descriptions from Android animators, either inflated from an
 * animator resource or passed in directly. Each ObjectAnimator adds two entries keyed by its
 * property name: its PropertyValuesHolder array goes into values, and a MotionTiming (delay,
 * duration, interpolator, repeat count and mode) goes into timings. Platform interpolators are
 * replaced with the shared MotionUtils instances as the timings are built. Equality and hashing
 * look only at timings, so two specs with equal timings but different values compare equal.
 */
package animation.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * Maps property name to MotionTiming; a later animator for the same property replaces the
     * earlier entry, and the same holds for values.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    public final SimpleArrayMap values = new SimpleArrayMap();
    private static final String TAG = "MotionSpec";

    /**
     * Returns null when the resource yields no animator or loading fails for any reason, so
     * callers must handle null. This includes the IllegalArgumentException that
     * createFromAnimators throws for a child that is not an ObjectAnimator.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // A set is flattened one level only: just its direct children are read, so a nested
            // AnimatorSet child is rejected and this method returns null.
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception exception) {
            Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(id), exception);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();

        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;

                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.values.put(propertyName, values);

                String propertyName1 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // AccelerateDecelerate and a missing interpolator both map to fast-out-slow-in;
                // any interpolator type not listed here is kept as is.
                if (interpolator instanceof AccelerateDecelerateInterpolator
                        || interpolator == null) {
                    interpolator = MotionUtils.fastOutSlowInInterpolator;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.accelerateInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.decelerateInterpolator;
                }

                MotionTiming timing = new MotionTiming(startDelay, duration, interpolator);
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName1, timing);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }

        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MotionSpec)) {
            return false;
        }

        MotionSpec motionSpec = (MotionSpec) obj;
        return timings.equals(motionSpec.timings);
    }

    @Override
    public final int hashCode() {
        return timings.hashCode();
    }

    @Override
    public final String toString() {
        // Shows the identity hash and the timings only; the values map is left out.
        return "\n"
                + MotionSpec.class.getName()
                + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: "
                + timings
                + "}\n";
    }
}
