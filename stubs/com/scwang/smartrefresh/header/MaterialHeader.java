// Stand-in for the MaterialHeader of SmartRefreshLayout 1.x (not served by Maven Central): only the
// members this app calls. A disc in the background colour with an arc in the scheme colours, which
// spins while the layout marks it activated (refreshing).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class MaterialHeader extends View {
    private static final long TURN_MS = 1332;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int backgroundColor = Color.WHITE;
    private int[] schemeColors = {Color.BLACK};

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader setProgressBackgroundColorSchemeResource(@ColorRes int colorRes) {
        backgroundColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
        return this;
    }

    /** The arc takes each colour in turn, one per revolution. */
    public MaterialHeader setColorSchemeResources(@ColorRes int... colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }
        if (colors.length > 0) {
            schemeColors = colors;
        }
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.7f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // While not activated the arc stands still at the top, whereas the library's header grows
        // and turns with the pull distance.
        long turns = isActivated() ? SystemClock.uptimeMillis() : 0;
        float arcRadius = radius * 0.55f;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.15f);
        paint.setColor(schemeColors[(int) (turns / TURN_MS % schemeColors.length)]);
        canvas.drawArc(arcBounds, 360f * (turns % TURN_MS) / TURN_MS - 90f, 270f, false, paint);
        if (isActivated()) {
            postInvalidateOnAnimation();
        }
    }
}
