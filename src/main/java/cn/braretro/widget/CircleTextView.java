/*
 * Paints a circular background itself in onDraw rather than using a drawable. The colour setter
 * toggles hasCircle and sets the shared paint, and onDraw reads both on each pass.
 */
package cn.braretro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView drawn over a filled circle, centred, with the diameter of the shorter side.
 */
public class CircleTextView extends AppCompatTextView {

    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False until a non-zero colour is set, so a new view draws only its text.
     */
    public boolean hasCircle;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills the circle with the colour resource; 0 removes the circle.
     */
    public void setContextCompatBgColor(@ColorRes int colorRes) {
        hasCircle = colorRes != 0;
        if (hasCircle) {
            circlePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        }
        // Forces a redraw with the new paint.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasCircle) {
            // A 120 by 60 view gets radius 30, centred at (60, 30).
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
        // The text is drawn after the circle so it stays on top.
        super.onDraw(canvas);
    }
}
