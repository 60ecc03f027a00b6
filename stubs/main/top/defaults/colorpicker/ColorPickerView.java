// Stand-in for the ColorPicker library (top.defaults.colorpicker), which no registry serves: a
// hue ring; touching it picks the hue under the finger at full saturation and brightness, and
// every subscribed observer is told.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
        observer.onColor(color, false, true);
    }

    public int getColor() {
        return color;
    }

    public void setInitialColor(int color) {
        dispatchColor(color, false, true);
    }

    /** Sets the colour and tells every observer. */
    public void dispatchColor(int color, boolean fromUser, boolean shouldPropagate) {
        this.color = color;
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, shouldPropagate);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = Math.min(cx, cy) / 4f;
        paint.setStrokeWidth(ring);
        paint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, Math.min(cx, cy) - ring / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the touch angle counts here, so any point, even off the ring, gives a hue at full
        // saturation and brightness; the library's picker also takes saturation from the distance
        // to the centre and has a brightness slider.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        float hue = (float) ((360 - (angle + 360) % 360) % 360);
        dispatchColor(Color.HSVToColor(new float[]{hue, 1f, 1f}), true, event.getAction() == MotionEvent.ACTION_UP);
        return true;
    }
}
