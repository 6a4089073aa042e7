/*
 * Holds line-chart drawing options: both guide-line flags are on by default, and a PointStyle is
 * created along with the provider.
 */
package app.executor.chart.base.provider;

import app.executor.chart.base.provider.point.style.PointStyle;

/**
 * Draws the series of a line chart: the default point mark, and whether each point gets a guide
 * line down to the x axis (x) or across to the y axis (y).
 */
public class LineProvider {

    private boolean xEnabled = true;
    private boolean yEnabled = true;
    /**
     * One default instance per provider. setPointStyle stores the given object as it is, null
     * included, and changes made through getPointStyle modify this instance directly.
     */
    private PointStyle pointStyle = new PointStyle();

    public boolean isXEnabled() {
        return xEnabled;
    }

    public void setXEnabled(boolean enabled) {
        xEnabled = enabled;
    }

    public boolean isYEnabled() {
        return yEnabled;
    }

    public void setYEnabled(boolean enabled) {
        yEnabled = enabled;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }
}
