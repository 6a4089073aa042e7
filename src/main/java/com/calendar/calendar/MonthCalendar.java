/*
 * Custom view that draws one month: a header row of seven labels, then the days laid out
 * Sunday-first. Days whose "yyyy-MM-dd" key is in the marked set are drawn white over a filled
 * circle. year and month (1-based) choose the month, and setMonth and setMarkedDays change that
 * state and trigger redraws. firstDay and getWeekCount give the first weekday and the row count.
 * onMeasure uses them for the height and onDraw for the cell height, so both agree on the grid.
 */
package com.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * One month as a grid of weeks (Sunday first) under a row of weekday names; the days given as
 * marked ("yyyy-MM-dd") are drawn white on a filled circle.
 */
public class MonthCalendar extends View {

    /**
     * Header labels by column; index 0 is the Sunday column, matching the day offset used in
     * onDraw.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<String> markedDays = new HashSet<>();
    private int year;
    private int month;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(Color.parseColor("#2DBE8C"));
        // Starts on the current month. Calendar months are 0-based, so one is added to keep month
        // in 1..12.
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    /** month 1..12. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        // Layout is requested as well as a redraw, because a new month can need a different number
        // of week rows and so a different height.
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setMarkedDays(Collection<String> days) {
        // Replaces the set rather than adding to it, and a null collection leaves no day marked.
        // Only a redraw follows, since marks never change the size.
        markedDays.clear();
        if (days != null) markedDays.addAll(days);
        invalidate();
    }

    public Set<String> getMarkedDays() {
        return markedDays;
    }

    /** Whether day (1..31) of the shown month is marked. */
    public boolean isMarked(int day) {
        // Locale.US keeps the digits ASCII so the key matches the stored strings; month 3 and day
        // 5 give a key ending in "-03-05".
        return markedDays.contains(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
    }

    private Calendar firstDay() {
        Calendar c = Calendar.getInstance();
        // clear resets every field, so the time of day from getInstance does not carry over; month
        // - 1 converts to Calendar's 0-based month.
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    /** Weekday rows needed for the month (4..6). */
    public int getWeekCount() {
        Calendar c = firstDay();
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // offset is 0 when the month starts on Sunday and 6 on Saturday, and adding 6 rounds the
        // division up. A 31-day month starting on Friday gives (5 + 31 + 6) / 7 = 6 rows; a 28-day
        // month starting on Sunday gives (0 + 28 + 6) / 7 = 4.
        return (offset + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cell side is a seventh of the width, capped at 44dp, and one extra row holds the
        // header. At 1080px wide and density 3, the 132px cap beats 154px, so five weeks give 6 ×
        // 132 = 792px plus padding. resolveSize then fits that to the parent's spec.
        float cell = Math.min(width / 7f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
        int height = (int) (cell * (getWeekCount() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = width / 7f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) (getWeekCount() + 1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this offset moves the baseline down by half the glyph height,
        // centring text on a given y coordinate.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        float top = getPaddingTop();

        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKDAYS[i], getPaddingLeft() + cellWidth * (i + 0.5f), top + cellHeight / 2 + textOffset, textPaint);
        }

        Calendar c = firstDay();
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The circle diameter is 0.8 of the smaller cell side, so circles in neighbouring cells
        // never touch.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            // index counts cells from the grid's top-left, and the + 1 row in cy skips the header.
            // With offset 5, day 3 has index 7: column 0, first week row, cy = top + 2.5 cell
            // heights.
            int index = offset + day - 1;
            float cx = getPaddingLeft() + cellWidth * (index % 7 + 0.5f);
            float cy = top + cellHeight * (index / 7 + 1.5f);
            boolean marked = isMarked(day);
            if (marked) canvas.drawCircle(cx, cy, radius, markPaint);
            // The shared text paint is recoloured for every day, because a marked day switches it
            // to white.
            textPaint.setColor(marked ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }
}
