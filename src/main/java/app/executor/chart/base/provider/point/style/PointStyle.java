/*
 * Wraps a single ShapeStyle that is created with the object and never replaced.
 */
package app.executor.chart.base.provider.point.style;

/**
 * How the points of a series are marked.
 */
public class PointStyle {

    private final ShapeStyle style = new ShapeStyle();

    public ShapeStyle getStyle() {
        return style;
    }
}
