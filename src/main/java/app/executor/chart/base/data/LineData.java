/*
 * Describes one series of a line chart. Its name, unit, axis direction, fallback colour and y
 * values are fixed at construction, while its point and line styles stay null until they are set.
 */
package app.executor.chart.base.data;

import app.executor.chart.base.data.style.LineStyle;
import app.executor.chart.base.provider.point.style.PointStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a line chart: its values in x order, plotted against the vertical axis of the
 * given direction (3 = left); the colour is used where no line style is set.
 */
public class LineData {

    private final String name;
    private final String unit;
    private final int direction;
    private final int color;
    private final List<Double> chartYDataList;
    /**
     * Null until setPointStyle; this class supplies no default mark.
     */
    private PointStyle pointStyle;
    /**
     * Null until setLineStyle, so until then the constructor's colour is the only colour
     * information the series carries.
     */
    private LineStyle lineStyle;

    public LineData(String name, String unit, int direction, int color, List<Double> chartYDataList) {
        this.name = name;
        this.unit = unit;
        this.direction = direction;
        this.color = color;
        // A null list becomes an empty one; a given list is stored by reference, so the series
        // follows later edits to it.
        this.chartYDataList = chartYDataList == null ? new ArrayList<>() : chartYDataList;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getDirection() {
        return direction;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getChartYDataList() {
        return chartYDataList;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }
}
