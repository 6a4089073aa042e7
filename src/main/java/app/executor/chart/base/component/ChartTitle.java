/*
 * Holds the title position as a plain int, TOP by default; setDirection stores any value without
 * checking it.
 */
package app.executor.chart.base.component;

/**
 * Where the chart's name is drawn: 1 = above the plot, otherwise below it.
 */
public class ChartTitle {

    public static final int TOP = 1;

    private int direction = TOP;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
