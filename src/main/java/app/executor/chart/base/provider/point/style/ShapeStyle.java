/*
 * Mutable appearance of a point mark: size, shape code and colour, which default to 8, CIRCLE and
 * dark grey.
 */
package app.executor.chart.base.provider.point.style;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Size (given in dp, kept in pixels), shape and colour of a point mark.
 */
public class ShapeStyle {

    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;

    /**
     * 8 raw pixels until setSize converts a dp value; at density 2, setSize with 4 gives 8 pixels.
     */
    private float size = 8f;
    private int shape = CIRCLE;
    private int color = Color.DKGRAY;

    public void setSize(Context context, int dp) {
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public float getSize() {
        return size;
    }

    /**
     * Any int is stored; only CIRCLE and SQUARE are defined.
     */
    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShape() {
        return shape;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
