/*
 * Owns the optional style of one axis line.
 */
package app.executor.chart.base.component.axis;

import android.content.Context;

import app.executor.chart.base.data.style.LineStyle;

/**
 * A line kind of an axis (the axis itself or its grid); its style is made by createStyle.
 */
public class AxisLine {

    private LineStyle style;

    /** A new style of widthDp for this line, grey until its colour is set. */
    public LineStyle createStyle(Context context, int widthDp) {
        // Each call replaces the earlier style, so settings made on the old LineStyle no longer
        // apply; LineStyle converts widthDp to pixels.
        style = new LineStyle(context, widthDp);
        return style;
    }

    /** Null until createStyle. */
    public LineStyle getStyle() {
        return style;
    }
}
