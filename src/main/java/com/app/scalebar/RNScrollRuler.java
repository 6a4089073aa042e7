/*
 * Draws ticks from minScale to maxScale, gap pixels apart, shifted so the value i sits at the
 * centre, and turns horizontal drags into new values. clamp is the one place values are bounded,
 * snapped and rounded: the setters, setFirstScale and the touch handler all pass through it.
 * format turns a value into listener text with the decimal places the step needs.
 */
package com.app.scalebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A horizontal ruler dragged sideways under a fixed centre mark. The value under the mark is
 * {@link #i}, kept between the min and max scale on a multiple of the step (1 unless set); every
 * tenth tick is long and labelled. The listener hears each new value while dragging
 * (onScrollResult) and the value where the drag ends (onEndResult), as text: whole numbers
 * without a decimal point when the step is whole.
 */
public class RNScrollRuler extends View {

    public interface OnChooseResultedListener {
        void onScrollResult(String result);

        void onEndResult(String result);
    }

    /** The current value, under the centre mark. */
    public float i;

    private int minScale = 0;
    private int maxScale = 100;
    private float step = 1f;
    /**
     * Pixels between neighbouring ticks, 10 dp; one gap is one step of value.
     */
    private final float gap;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseResultedListener listener;
    private float lastX;
    /**
     * Unsnapped value built up during a drag, so moves smaller than half a step add up instead of
     * being lost to snapping.
     */
    private float dragValue;

    public RNScrollRuler(Context context) {
        this(context, null);
    }

    public RNScrollRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RNScrollRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = dp(10);
        tickPaint.setColor(Color.parseColor("#C8C8C8"));
        tickPaint.setStrokeWidth(dp(1));
        markPaint.setColor(Color.parseColor("#3ABA7E"));
        markPaint.setStrokeWidth(dp(3));
        textPaint.setColor(Color.parseColor("#141418"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Re-clamps i so it stays within the new bounds; the listener is not told when a value moves
     * this way.
     */
    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        i = clamp(i);
        invalidate();
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
        i = clamp(i);
        invalidate();
    }

    /** The distance between two ticks, in value units; must be positive. */
    public void setStep(float step) {
        // Zero, negative and NaN steps are ignored, because NaN > 0 is false; a zero step would
        // divide by zero in clamp and onDraw.
        if (step > 0) {
            this.step = step;
            i = clamp(i);
            invalidate();
        }
    }

    /** Puts the ruler at [value] without telling the listener. */
    public void setFirstScale(float value) {
        i = clamp(value);
        invalidate();
    }

    /** The listener hears the current value at once (onScrollResult), then every change. */
    public void setOnChooseResultedListener(OnChooseResultedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onScrollResult(format(i));
        }
    }

    /** Snaps to the nearest step within [min, max]. */
    private float clamp(float value) {
        // Example: min 0, max 10, step 4, value 11 gives v = 10; 10/4 = 2.5 rounds to 3, giving
        // 12, which is above max, so one step back gives 8.
        float v = Math.max(minScale, Math.min(maxScale, value));
        float snapped = minScale + Math.round((v - minScale) / step) * step;
        if (snapped > maxScale) {
            snapped -= step;
        }
        // Going through Float.toString and then rounding to the step's decimals removes float
        // noise: with step 0.1, 0.70000005 becomes 0.7.
        return new BigDecimal(Float.toString(snapped)).setScale(decimals(), RoundingMode.HALF_UP).floatValue();
    }

    private int decimals() {
        // The step's decimal places: 0.25 gives 2, 1 gives 0 because "1.0" strips to 1, and 10
        // gives 0 because its stripped scale of -1 is raised to 0.
        return Math.max(0, new BigDecimal(Float.toString(step)).stripTrailingZeros().scale());
    }

    private String format(float value) {
        // With step 1, 72.0 becomes "72"; with step 0.5, 72.5 stays "72.5". toPlainString avoids
        // exponent form.
        return new BigDecimal(Float.toString(value)).setScale(decimals(), RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 80 dp, which is kept unless the parent sets an exact height or a smaller limit.
        int height = resolveSize((int) dp(80), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float shortTick = getHeight() * 0.25f;
        float longTick = getHeight() * 0.45f;
        int count = Math.round((maxScale - minScale) / step);
        for (int k = 0; k <= count; k++) {
            float value = minScale + k * step;
            // The offset from the centre is the distance in steps times gap: with i at 50 and step
            // 1, the tick for 53 sits three gaps right of the mark.
            float x = centerX + (value - i) / step * gap;
            if (x < -gap || x > getWidth() + gap) {
                continue;
            }
            // Counted from minScale, so with min 5 and step 1 the labelled ticks are 5, 15, 25 and
            // so on.
            boolean major = k % 10 == 0;
            canvas.drawLine(x, 0, x, major ? longTick : shortTick, tickPaint);
            if (major) {
                canvas.drawText(format(value), x, longTick + textPaint.getTextSize() * 1.4f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, longTick + dp(4), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragValue = i;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the ruler is
                    // dragged; it is released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left brings higher values under the mark.
                dragValue = Math.max(minScale, Math.min(maxScale, dragValue + (lastX - event.getX()) / gap * step));
                lastX = event.getX();
                // Example with step 1, a gap of 10 px and i at 50: a 3 px move left makes
                // dragValue 50.3, which still snaps to 50, so nothing is reported. A second 3 px
                // move reaches 50.6, which snaps to 51.
                float value = clamp(dragValue);
                if (value != i) {
                    i = value;
                    invalidate();
                    if (listener != null) {
                        listener.onScrollResult(format(i));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    // Sent on cancel as well as on up, even when the drag left the value
                    // unchanged.
                    listener.onEndResult(format(i));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
