/*
 * Feeds fixed font metrics to two line-height spans and checks which lines they change.
 * PaddingSpan adds above the first line and below the last. DescentSpan adds descent to a line
 * ending a paragraph but leaves the text's last line as it was.
 */
package ui.spans;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineSpansTest {

    /**
     * Every call gets fresh metrics (top -12, ascent -10, descent 3, bottom 4), and each result is
     * read against these.
     */
    private static Paint.FontMetricsInt metrics() {
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        fm.top = -12;
        fm.ascent = -10;
        fm.descent = 3;
        fm.bottom = 4;
        return fm;
    }

    @Test
    public void paddingGoesAboveTheFirstLineAndBelowTheLast() {
        SpannableString text = new SpannableString("one\ntwo");
        PaddingSpan span = new PaddingSpan(5, 7);
        text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Paint.FontMetricsInt first = metrics();
        span.chooseHeight(text, 0, 4, 0, 0, first);
        assertEquals(-15, first.ascent);
        assertEquals(3, first.descent);

        Paint.FontMetricsInt last = metrics();
        span.chooseHeight(text, 4, 7, 0, 20, last);
        assertEquals(-10, last.ascent);
        assertEquals(10, last.descent);
        assertEquals(11, last.bottom);
    }

    @Test
    public void descentIsAddedPerParagraphAndTakenBackOnTheLastLine() {
        SpannableString text = new SpannableString("ab\ncd");
        DescentSpan span = new DescentSpan(6);
        text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Paint.FontMetricsInt first = metrics();
        span.chooseHeight(text, 0, 3, 0, 0, first);
        // 3 + 6 = 9 for the line that ends the first paragraph.
        assertEquals(9, first.descent);

        Paint.FontMetricsInt last = metrics();
        span.chooseHeight(text, 3, 5, 0, 20, last);
        // The last line ends as it began, at 3.
        assertEquals(3, last.descent);

        // A last line that is the wrapped rest of a paragraph got nothing, so nothing is taken.
        Paint.FontMetricsInt wrapped = metrics();
        span.chooseHeight(text, 4, 5, 0, 40, wrapped);
        assertEquals(3, wrapped.descent);
    }
}
