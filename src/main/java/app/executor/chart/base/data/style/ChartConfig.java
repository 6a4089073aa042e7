/*
 * Process-wide static text settings read by every chart; a change affects all charts drawn
 * afterwards.
 */
package app.executor.chart.base.data.style;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Text size and colour of every chart's labels, set once for all charts.
 */
public final class ChartConfig {

    /**
     * Raw pixels, not sp, until setTextSize converts a value.
     */
    private static float textSize = 36f;
    private static int textColor = Color.GRAY;

    private ChartConfig() {
    }

    /** sp, in pixels of this context's display. */
    public static void setTextSize(Context context, int sp) {
        // With display density 3 and font scale 1, 12sp gives 36 pixels; the result is fixed at
        // call time and is not recomputed if the font scale changes later.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float getTextSize() {
        return textSize;
    }

    public static void setTextColor(int color) {
        textColor = color;
    }

    public static int getTextColor() {
        return textColor;
    }
}
