// Stand-in for the BallPulseFooter of SmartRefreshLayout 1.x (not served by Maven Central): only the
// members this app calls. Three dots in the normal colour; while the layout marks it activated
// (loading more) they pulse one after another in the animating colour.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class BallPulseFooter extends View {
    private static final long PULSE_MS = 750;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.LTGRAY;
    private int animatingColor = Color.GRAY;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BallPulseFooter setNormalColor(@ColorInt int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean animating = isActivated();
        float radius = Math.min(getWidth(), getHeight()) / 12f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        paint.setColor(animating ? animatingColor : normalColor);
        for (int i = -1; i <= 1; i++) {
            // Each dot lags the previous by a fifth of a pulse.
            double phase = 2 * Math.PI * ((now + (i + 1) * PULSE_MS / 5) % PULSE_MS) / PULSE_MS;
            float scale = animating ? 0.6f + 0.4f * (float) Math.abs(Math.sin(phase)) : 1f;
            canvas.drawCircle(cx + i * radius * 3f, cy, radius * scale, paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }
}
