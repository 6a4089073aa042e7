/*
 * Draws the whole chart in onDraw from the current chart data and from the axis, legend, title and
 * provider objects exposed by the getters. onDraw first carves a plot rectangle out of the
 * padding, taking space for the title, legend, value labels and x labels. It then fixes the value
 * range and maps every value to y with yOf and every index to an x spread across the zoomed width.
 * setChartData may start a one-off reveal animation whose progress clips the series, and pinch
 * gestures change the MatrixHelper scale that widens the x spread.
 */
package cn.braretro.widget.chart.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.executor.chart.base.component.ChartTitle;
import app.executor.chart.base.component.Legend;
import app.executor.chart.base.component.axis.HorizontalAxis;
import app.executor.chart.base.component.axis.VerticalAxis;
import app.executor.chart.base.data.ChartData;
import app.executor.chart.base.data.LineData;
import app.executor.chart.base.data.style.ChartConfig;
import app.executor.chart.base.data.style.LineStyle;
import app.executor.chart.base.matrix.MatrixHelper;
import app.executor.chart.base.provider.LineProvider;
import app.executor.chart.base.provider.point.style.PointStyle;
import app.executor.chart.base.provider.point.style.ShapeStyle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Line chart: the x labels of the chart data spread along the bottom axis, each series drawn as a
 * line with point marks against the left axis, 5 value steps labelled in the decimal format, and
 * the normal band of the left axis shaded behind.
 */
public class LineChart extends View {

    /** lineModel: straight segments between points; any other value draws a smooth curve. */
    public static final int LINE_MODEL_BROKEN = 0;

    /**
     * Five intervals give six value labels, from i = 0 (the range minimum) to 5 (the maximum).
     */
    private static final int STEPS = 5;

    /**
     * Only its scale is read here, as the horizontal zoom factor.
     */
    private final MatrixHelper matrixHelper = new MatrixHelper();
    private final LineProvider provider = new LineProvider();
    private final ChartTitle chartTitle = new ChartTitle();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final Legend legend = new Legend();
    /**
     * The paints are shared by all drawing steps and reconfigured before each use, so style() has
     * to run before any line is drawn.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    private ChartData<String, LineData> chartData;
    /**
     * Up to two decimals with no trailing zeros: 12.5 prints "12.5" and 3.0 prints "3".
     */
    private DecimalFormat decimal = new DecimalFormat("0.##");
    private int lineModel = LINE_MODEL_BROKEN;
    private boolean zoom = true;
    private boolean showChartName = true;
    private boolean firstAnim = true;
    /**
     * Set once the reveal has started, so only the first setChartData animates even while
     * firstAnim stays true.
     */
    private boolean animated;
    private int animDuration = 1000;
    /**
     * 1 shows the series in full; values below 1 narrow the clip in onDraw.
     */
    private float animProgress = 1f;
    private ValueAnimator animator;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales compound: two pinches of factor 1.2 give a scale of 1.44.
                matrixHelper.setScale(matrixHelper.getScale() * detector.getScaleFactor());
                invalidate();
                return true;
            }
        });
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    /** Whether a pinch changes the horizontal scale. */
    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public void setDecimal(DecimalFormat decimal) {
        this.decimal = decimal;
        invalidate();
    }

    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    /** Whether the first data set is revealed from left to right over the anim duration. */
    public void setFirstAnim(boolean firstAnim) {
        this.firstAnim = firstAnim;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public LineProvider getProvider() {
        return provider;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
        invalidate();
    }

    public ChartTitle getChartTitle() {
        return chartTitle;
    }

    public HorizontalAxis getHorizontalAxis() {
        return horizontalAxis;
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartData<String, LineData> getChartData() {
        return chartData;
    }

    public void setChartData(ChartData<String, LineData> chartData) {
        this.chartData = chartData;
        if (firstAnim && !animated) {
            animated = true;
            if (animator != null) animator.cancel();
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animDuration);
            animator.addUpdateListener(animation -> {
                animProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoom) {
            // While zoom is on, every touch is consumed by the gesture detector, so super never
            // sees it and click listeners on the view do not fire.
            scaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
        // Resets to full so a view reattached after a cancelled reveal is not left half drawn.
        animProgress = 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text size and colour come from ChartConfig on every draw, so changes there show on the
        // next redraw.
        textPaint.setTextSize(ChartConfig.getTextSize());
        textPaint.setColor(ChartConfig.getTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float gap = textHeight / 3;

        List<String> labels = new ArrayList<>();
        List<LineData> lines = Collections.emptyList();
        if (chartData != null) {
            // String.valueOf turns a null label into "null".
            for (Object label : chartData.getCharXDataList()) labels.add(String.valueOf(label));
            lines = chartData.getColumnDataList();
        }

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        String name = chartData == null ? null : chartData.getChartName();
        if (showChartName && name != null && !name.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The top title's baseline sits one ascent below the top edge, so its glyph tops touch
            // the padding; the plot then starts below it, plus a gap.
            if (chartTitle.getDirection() == ChartTitle.TOP) {
                canvas.drawText(name, (left + right) / 2, top - fm.ascent, textPaint);
                top += textHeight + gap;
            } else {
                canvas.drawText(name, (left + right) / 2, bottom - fm.descent, textPaint);
                bottom -= textHeight + gap;
            }
        }
        if (legend.isDisplay() && !lines.isEmpty()) {
            // The legend takes one text row at the bottom, above any bottom title.
            bottom -= textHeight + gap;
            drawLegend(canvas, lines, left, bottom + gap - fm.ascent, textHeight);
        }

        double[] range = range(lines);
        double min = range[0];
        double max = range[1];

        float labelWidth = 0;
        for (int i = 0; i <= STEPS; i++) {
            // Widest of the six formatted value labels; for a range of 0 to 100 it measures "0",
            // "20" and so on up to "100".
            labelWidth = Math.max(labelWidth, textPaint.measureText(decimal.format(min + (max - min) * i / STEPS)));
        }
        left += labelWidth + gap;
        float maxXLabel = 0;
        for (String label : labels) maxXLabel = Math.max(maxXLabel, textPaint.measureText(label));
        double rad = Math.toRadians(horizontalAxis.getLabelRotation());
        // Height of the rotated x labels: the text height at 0 degrees, the widest label's width
        // at 90 degrees. At 45 degrees with widths 60 and 20 px it is about 57 px, plus the gap.
        bottom -= (float) (Math.abs(Math.sin(rad)) * maxXLabel + Math.abs(Math.cos(rad)) * textHeight) + gap;
        // Half a text row keeps the top value label, centred on the top line, inside the view.
        top += textHeight / 2;
        right -= gap;
        // A plot area of zero or negative size stops drawing after the title and legend.
        if (right <= left || bottom <= top) return;

        LineStyle gridStyle = leftVerticalAxis.getGridLine().getStyle();
        VerticalAxis axis = leftVerticalAxis;
        if (!Double.isNaN(axis.getNormalMinValue()) && !Double.isNaN(axis.getNormalMaxValue())) {
            fillPaint.setColor(Color.argb(28, 45, 190, 140));
            // The band is clamped to the range, with y1 its top edge and y2 its bottom; nothing is
            // filled unless it has height.
            float y1 = yOf(Math.min(axis.getNormalMaxValue(), max), min, max, top, bottom);
            float y2 = yOf(Math.max(axis.getNormalMinValue(), min), min, max, top, bottom);
            if (y2 > y1) canvas.drawRect(left, y1, right, y2, fillPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= STEPS; i++) {
            double value = min + (max - min) * i / STEPS;
            float y = yOf(value, min, max, top, bottom);
            // No grid line at i = 0, where the horizontal axis runs.
            if (axis.isShowGrid() && i > 0) {
                style(gridStyle, Color.LTGRAY);
                canvas.drawLine(left, y, right, y, linePaint);
            }
            // Subtracting the mean of ascent and descent centres the text vertically on y.
            canvas.drawText(decimal.format(value), left - gap, y - (fm.ascent + fm.descent) / 2, textPaint);
        }

        int count = labels.size();
        // x positions cover the longest series as well as the labels, so points without a label
        // still get a place.
        for (LineData line : lines) count = Math.max(count, line.getChartYDataList().size());
        float[] xs = new float[count];
        float span = (right - left) * matrixHelper.getScale();
        // The scaled span is centred on the plot: a 400 px plot at scale 1.5 spans 600 px,
        // starting 100 px left of the plot.
        float start = left + ((right - left) - span) / 2;
        for (int i = 0; i < count; i++) {
            // A single point sits in the middle; five points at scale 1 sit at 0, a quarter, a
            // half, three quarters and all of the width.
            xs[i] = count == 1 ? (left + right) / 2 : start + span * i / (count - 1);
        }

        for (int i = 0; i < labels.size(); i++) {
            if (horizontalAxis.isShowGrid()) {
                style(horizontalAxis.getGridLine().getStyle(), Color.LTGRAY);
                canvas.drawLine(xs[i], top, xs[i], bottom, linePaint);
            }
            drawXLabel(canvas, labels.get(i), xs[i], bottom + gap, fm);
        }

        if (axis.isShowAxis()) {
            style(axis.getAxisLine().getStyle(), Color.GRAY);
            canvas.drawLine(left, top, left, bottom, linePaint);
        }
        if (horizontalAxis.isShowAxis()) {
            style(horizontalAxis.getAxisLine().getStyle(), Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }

        canvas.save();
        // The reveal clip: at progress 0.5, series are drawn up to the plot's midpoint plus one
        // text height, and that extra height keeps the marks at the right end whole at progress 1.
        canvas.clipRect(0, 0, left + (right - left) * animProgress + textHeight, getHeight());
        for (LineData line : lines) {
            drawSeries(canvas, line, xs, min, max, left, top, bottom);
        }
        canvas.restore();
    }

    private void drawSeries(Canvas canvas, LineData line, float[] xs, double min, double max, float left, float top, float bottom) {
        List<Double> values = line.getChartYDataList();
        int n = Math.min(values.size(), xs.length);
        // An empty series draws nothing, since the path needs a first point.
        if (n == 0) return;
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Double v = values.get(i);
            // A null value is drawn at the range minimum, while range() ignores nulls.
            ys[i] = yOf(v == null ? min : v, min, max, top, bottom);
        }
        int color = line.getColor();
        style(line.getLineStyle(), color);
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (lineModel == LINE_MODEL_BROKEN) {
                path.lineTo(xs[i], ys[i]);
            } else {
                float mid = (xs[i - 1] + xs[i]) / 2;
                // Both control points share the midpoint x and hold the neighbouring y values, so
                // the curve leaves and enters each point level.
                path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            }
        }
        canvas.drawPath(path, linePaint);

        // The series' own point style wins over the provider's default.
        PointStyle pointStyle = line.getPointStyle() != null ? line.getPointStyle() : provider.getPointStyle();
        ShapeStyle shape = pointStyle.getStyle();
        for (int i = 0; i < n; i++) {
            if (provider.isXEnabled() || provider.isYEnabled()) {
                // Guide lines use the series colour at alpha 96 of 255; this changes linePaint
                // after the series path has been drawn.
                linePaint.setColor(Color.argb(96, Color.red(color), Color.green(color), Color.blue(color)));
                if (provider.isXEnabled()) canvas.drawLine(xs[i], ys[i], xs[i], bottom, linePaint);
                if (provider.isYEnabled()) canvas.drawLine(left, ys[i], xs[i], ys[i], linePaint);
            }
            fillPaint.setColor(shape.getColor());
            // size is the mark's full width, so a size of 8 gives a circle of radius 4 or an 8 by
            // 8 square.
            float r = shape.getSize() / 2;
            if (shape.getShape() == ShapeStyle.CIRCLE) {
                canvas.drawCircle(xs[i], ys[i], r, fillPaint);
            } else {
                canvas.drawRect(xs[i] - r, ys[i] - r, xs[i] + r, ys[i] + r, fillPaint);
            }
        }
    }

    private void drawXLabel(Canvas canvas, String label, float x, float y, Paint.FontMetrics fm) {
        int rotation = horizontalAxis.getLabelRotation();
        if (rotation == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, x, y - fm.ascent, textPaint);
            return;
        }
        canvas.save();
        canvas.rotate(rotation, x, y);
        // Rotated labels hang from the tick: at negative angles the text ends at it, at positive
        // angles the text starts there.
        textPaint.setTextAlign(rotation < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText(label, x, y - (fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }

    private void drawLegend(Canvas canvas, List<LineData> lines, float x, float baseline, float textHeight) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Each entry is a square half a text row high, then the name, then a full text height of
        // space.
        float size = textHeight / 2;
        for (LineData line : lines) {
            fillPaint.setColor(line.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, fillPaint);
            x += size * 1.5f;
            String text = line.getName() == null ? "" : line.getName();
            canvas.drawText(text, x, baseline, textPaint);
            x += textPaint.measureText(text) + textHeight;
        }
    }

    /** The left axis range when set, else the data's (with the normal band), widened by a tenth. */
    private double[] range(List<LineData> lines) {
        VerticalAxis axis = leftVerticalAxis;
        // A fixed axis range applies only when both bounds are set and max exceeds min, and it is
        // used without padding.
        if (!Double.isNaN(axis.getMinValue()) && !Double.isNaN(axis.getMaxValue()) && axis.getMaxValue() > axis.getMinValue()) {
            return new double[]{axis.getMinValue(), axis.getMaxValue()};
        }
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (LineData line : lines) {
            for (Double v : line.getChartYDataList()) {
                if (v == null) continue;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // The normal band is folded into the range so the band's whole extent fits within it.
        if (!Double.isNaN(axis.getNormalMinValue()) && !Double.isNaN(axis.getNormalMaxValue())) {
            min = Math.min(min, axis.getNormalMinValue());
            max = Math.max(max, axis.getNormalMaxValue());
        }
        // With no values and no band, min stays at +∞ and max at −∞, which falls back to 0 to 1.
        if (min > max) return new double[]{0, 1};
        // A tenth of the spread pads both ends, so 20 to 80 becomes 14 to 86. A flat series gets a
        // tenth of its value, at least 1: 50 gives 45 to 55, and 0 gives −1 to 1.
        double pad = max > min ? (max - min) / 10 : Math.max(1, Math.abs(max) / 10);
        return new double[]{min - pad, max + pad};
    }

    private static float yOf(double value, double min, double max, float top, float bottom) {
        // Linear map with min at the bottom and max at the top: with min 0, max 100, top 0 and
        // bottom 200, the value 25 lands at y 150.
        return (float) (bottom - (value - min) / (max - min) * (bottom - top));
    }

    private void style(LineStyle style, int fallbackColor) {
        if (style != null) {
            style.fillPaint(linePaint);
        } else {
            linePaint.setStyle(Paint.Style.STROKE);
            // Without a style, lines are one dp wide in the fallback colour.
            linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            linePaint.setColor(fallbackColor);
        }
    }
}
