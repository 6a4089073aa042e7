/*
 * Stroke settings for chart lines; the width is converted from dp once in the constructor and has
 * no setter, while the colour can change later.
 */
package app.executor.chart.base.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Width (given in dp, kept in pixels) and colour of a drawn line.
 */
public class LineStyle {

    private float width;
    private int color;

    public LineStyle(Context context, float widthDp, int color) {
        // At density 3, a widthDp of 1 gives 3 pixels.
        this.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics());
        this.color = color;
    }

    public LineStyle(Context context, float widthDp) {
        this(context, widthDp, Color.LTGRAY);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Sets paint up to stroke with this style. */
    public void fillPaint(Paint paint) {
        // Overwrites the style, width and colour of the given paint and leaves its other settings,
        // such as anti-aliasing, as they were.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }
}
