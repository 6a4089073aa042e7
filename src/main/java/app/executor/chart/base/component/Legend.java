/*
 * Holds one flag for whether the legend is shown; it is on unless turned off.
 */
package app.executor.chart.base.component;

/**
 * The row of series names with their colours under the plot.
 */
public class Legend {

    private boolean display = true;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
