/*
 * The left axis, fixed to LEFT at construction, with four bounds that all start as NaN, meaning
 * unset.
 */
package app.executor.chart.base.component.axis;

/**
 * The value axis. minValue..maxValue is its range (NaN: taken from the data), and
 * normalMinValue..normalMaxValue a band shaded behind the lines (NaN: none).
 */
public class VerticalAxis extends Axis {

    /**
     * NaN never equals itself, so readers must test these bounds with Double.isNaN rather than by
     * comparing with Double.NaN. The setters accept any double, and setting NaN returns a bound to
     * unset.
     */
    private double maxValue = Double.NaN;
    private double minValue = Double.NaN;
    private double normalMaxValue = Double.NaN;
    private double normalMinValue = Double.NaN;

    public VerticalAxis() {
        super(LEFT);
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getNormalMaxValue() {
        return normalMaxValue;
    }

    public void setNormalMaxValue(double normalMaxValue) {
        this.normalMaxValue = normalMaxValue;
    }

    public double getNormalMinValue() {
        return normalMinValue;
    }

    public void setNormalMinValue(double normalMinValue) {
        this.normalMinValue = normalMinValue;
    }
}
