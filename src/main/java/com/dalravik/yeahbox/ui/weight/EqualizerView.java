/*
 * Keeps ten band values in an array and maps them to screen points. xOf centres each band in one
 * tenth of the width, yOf maps 0 to 2 * dbOffset onto the height minus a 10% margin top and
 * bottom, and valueAt inverts yOf for touches. onTouchEvent only changes the array and redraws,
 * and the listener sees the values once per gesture.
 */
package com.dalravik.yeahbox.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The ten EQ bands as points on a line, each 0 to 2 * dbOffset (dbOffset is flat). Dragging moves
 * the band under the finger; when the finger lifts, the listener gets all ten values.
 */
public class EqualizerView extends View {

    public interface OnEqualizerChangeListener {
        void onEqualizerChange(int[] values);
    }

    public static final int BANDS = 10;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always BANDS long; setDbOffset replaces it, while setYVal and dragging write into it.
     */
    private int[] values = new int[BANDS];
    private int dbOffset = 10;
    private int dragged = -1;
    private OnEqualizerChangeListener listener;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0x47, 0x9D, 0xE4));
        linePaint.setStrokeWidth(4f);
        pointPaint.setColor(Color.rgb(0x1C, 0xE0, 0xDA));
        // Sets every band to the default flat value 10 and draws.
        setDbOffset(10);
    }

    public void setEqualizerChange(OnEqualizerChangeListener listener) {
        this.listener = listener;
    }

    /** The flat value; bands range from 0 to twice it. All bands start flat. */
    public void setDbOffset(int dbOffset) {
        this.dbOffset = dbOffset;
        // Changing dbOffset discards all band values, so setYVal has to come after it.
        values = new int[BANDS];
        java.util.Arrays.fill(values, dbOffset);
        invalidate();
    }

    public void setYVal(int[] values) {
        for (int i = 0; i < BANDS && i < values.length; i++) {
            // Values are clamped, so with dbOffset 10, 25 becomes 20 and -3 becomes 0. Extra input
            // entries are ignored, and missing ones keep their old value.
            this.values[i] = Math.max(0, Math.min(2 * dbOffset, values[i]));
        }
        invalidate();
    }

    public int[] getYVal() {
        // A copy is returned, so a caller cannot change the drawn values through it.
        return values.clone();
    }

    private float xOf(int band) {
        // Example: with width 1000, band 0 sits at x 50 and band 9 at x 950.
        return getWidth() * (band + 0.5f) / BANDS;
    }

    private float yOf(int value) {
        float pad = getHeight() * 0.1f;
        // Example: with height 200 and dbOffset 10, pad is 20, so value 20 draws at y 20, flat 10
        // at y 100 and 0 at y 180.
        return pad + (getHeight() - 2 * pad) * (1f - value / (2f * dbOffset));
    }

    private int valueAt(float y) {
        float pad = getHeight() * 0.1f;
        float fraction = 1f - (y - pad) / (getHeight() - 2 * pad);
        // Example: with the same height, y 60 gives fraction 0.75 and value 15. Touches above or
        // below the margins clamp to 20 or 0.
        return Math.max(0, Math.min(2 * dbOffset, Math.round(fraction * 2 * dbOffset)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < BANDS; i++) {
            if (i > 0) {
                canvas.drawLine(xOf(i - 1), yOf(values[i - 1]), xOf(i), yOf(values[i]), linePaint);
            }
            canvas.drawCircle(xOf(i), yOf(values[i]), 10f, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the band whose column holds x: width 1000 and x 999 give band 9.
                // Math.max(1, ...) avoids dividing by zero before layout.
                dragged = Math.max(0, Math.min(BANDS - 1, (int) (event.getX() * BANDS / Math.max(1, getWidth()))));
                // fall through: the band follows the finger at once
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    values[dragged] = valueAt(event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged >= 0 && listener != null) {
                    // A copy is sent, so the listener may keep or change it freely.
                    listener.onEqualizerChange(values.clone());
                }
                dragged = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
