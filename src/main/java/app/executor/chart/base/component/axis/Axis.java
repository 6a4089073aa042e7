/*
 * Settings shared by both chart axes: two line kinds, each with its own style, flags for drawing
 * the axis and its grid (both on by default), and an int direction. Only classes in this package
 * can construct it, and each subclass passes its own direction.
 */
package app.executor.chart.base.component.axis;

/**
 * The parts common to both axes. Direction: 2 = bottom, 3 = left.
 */
public class Axis {

    public static final int BOTTOM = 2;
    public static final int LEFT = 3;

    private final AxisLine axisLine = new AxisLine();
    /**
     * Kept apart from axisLine so the grid can be styled on its own; both have no style until
     * createStyle is called on them.
     */
    private final AxisLine gridLine = new AxisLine();
    private boolean showAxis = true;
    private boolean showGrid = true;
    private int axisDirection;

    Axis(int axisDirection) {
        this.axisDirection = axisDirection;
    }

    public AxisLine getAxisLine() {
        return axisLine;
    }

    public AxisLine getGridLine() {
        return gridLine;
    }

    public boolean isShowAxis() {
        return showAxis;
    }

    public void setShowAxis(boolean showAxis) {
        this.showAxis = showAxis;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public int getAxisDirection() {
        return axisDirection;
    }

    public void setAxisDirection(int axisDirection) {
        this.axisDirection = axisDirection;
    }
}
