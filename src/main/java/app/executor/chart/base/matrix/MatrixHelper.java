/*
 * Holds the content's horizontal scale, 1 by default.
 */
package app.executor.chart.base.matrix;

/**
 * Horizontal scale of a chart's content: the share of the plot width its points span, centred.
 */
public class MatrixHelper {

    private float scale = 1f;

    public float getScale() {
        return scale;
    }

    /** Kept within (0, 1]. */
    public void setScale(float scale) {
        // Clamped to 0.05..1: 0.01 becomes 0.05 and 1.5 becomes 1.
        this.scale = Math.max(0.05f, Math.min(1f, scale));
    }
}
