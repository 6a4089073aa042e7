/*
 * The bottom axis: its direction is fixed to BOTTOM at construction, and it adds a label rotation
 * in degrees that is 0, unrotated, by default.
 */
package app.executor.chart.base.component.axis;

/**
 * The label axis; its labels are turned by labelRotation degrees (negative: counter-clockwise).
 */
public class HorizontalAxis extends Axis {

    private int labelRotation;

    public HorizontalAxis() {
        super(BOTTOM);
    }

    public int getLabelRotation() {
        return labelRotation;
    }

    public void setLabelRotation(int labelRotation) {
        this.labelRotation = labelRotation;
    }
}
