/*
 * Draws a wheel of texts around a float position measured in rows, and drives that position from
 * touch and animation. Dragging changes position directly; release, tap, cancel and
 * smoothScrollToValue all go through animateTo, which animates position to a whole row, after
 * which commitValue sets value and notifies the listener. Whenever no drag or animation runs,
 * value and position are equal. scrollAnimator and scrollTarget record the one scroll in flight,
 * so refreshDisplayedValues and a new touch can stop it or keep it.
 */
package cn.braretro.widget.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

/**
 * Vertical wheel picker over a list of texts. The value is the index of the selected text in the
 * displayed values. The selected row sits in the middle, between two divider lines; dragging or
 * flinging moves the wheel and it always settles on a row. The listener fires once the wheel
 * settles on a row other than the previous value.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public String[] displayedValues = new String[0];
    // Index of the selected text
    public int value;
    // Wheel position in rows: value while idle, fractional while dragging or animating
    public float position;
    public int shownCount = 3;
    public int normalTextColor = Color.parseColor("#999999");
    public int selectedTextColor = Color.parseColor("#333333");
    public int hintTextColor = Color.parseColor("#333333");
    public int dividerColor = Color.parseColor("#DDDDDD");
    public int normalTextSize;
    public int selectedTextSize;
    public int hintTextSize;
    public Drawable selectedItemBackground;
    public String hintText;
    public OnValueChangeListener valueChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean dragging;
    private ValueAnimator scrollAnimator;
    /**
     * Target row of the running animation, or -1 when none runs; it is reset together with
     * scrollAnimator.
     */
    private int scrollTarget = -1;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTextSize = sp(14);
        selectedTextSize = sp(16);
        hintTextSize = sp(14);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    private int sp(float size) {
        // The scaled size is truncated to whole pixels, e.g. 14 sp at scale 2.75 gives 38.5 and so
        // 38.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setHintTextColor(int color) {
        hintTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Sizes are in pixels; a non-positive size keeps the current one. */
    public void setNormalTextSize(int size) {
        if (size > 0) {
            normalTextSize = size;
            // Text size feeds the measured row height and width, so a change needs a new layout,
            // not just a redraw.
            requestLayout();
        }
    }

    public void setSelectedTextSize(int size) {
        if (size > 0) {
            selectedTextSize = size;
            requestLayout();
        }
    }

    public void setHintTextSize(int size) {
        if (size > 0) {
            hintTextSize = size;
            requestLayout();
        }
    }

    public void setSelectedItemBackground(Drawable drawable) {
        selectedItemBackground = drawable;
        invalidate();
    }

    /** Number of rows shown at once, at least 1. */
    public void setShownCount(int count) {
        shownCount = Math.max(1, count);
        requestLayout();
    }

    /** Unit text drawn to the right of the selected row, e.g. "年". */
    public void setHintText(String text) {
        hintText = text;
        requestLayout();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
    }

    /**
     * Replaces the texts. The value is kept when it is still in range; otherwise it moves to the
     * last text and the listener fires. A running scroll keeps going if its target still exists.
     */
    public void refreshDisplayedValues(String[] values) {
        // The array is cloned, so changing the caller's array afterwards does not change the
        // wheel.
        displayedValues = values == null ? new String[0] : values.clone();
        int max = displayedValues.length - 1;
        // Only a scroll whose target no longer exists is stopped; e.g. a scroll to 9 is stopped
        // when the new list has 5 texts, and the wheel then resets to value below.
        if (scrollAnimator != null && scrollAnimator.isRunning() && scrollTarget > max) {
            stopScroll();
        }
        if (scrollAnimator == null || !scrollAnimator.isRunning()) {
            // Without a running scroll the wheel snaps back to the current value, which drops any
            // fractional position left from a drag.
            position = value;
        }
        // A value beyond the new range moves to the last text and fires the listener; an empty
        // list resets value and position to 0 without firing it.
        if (max >= 0 && value > max) {
            commitValue(max);
        } else if (max < 0) {
            value = 0;
            position = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** Text at the current value, or "" when there are no texts. */
    public String getContentByCurrValue() {
        if (value < 0 || value >= displayedValues.length) {
            return "";
        }
        return displayedValues[value];
    }

    /** Index of the first text equal to content, or -1. */
    public int indexOfContent(String content) {
        for (int i = 0; i < displayedValues.length; i++) {
            if (TextUtils.equals(displayedValues[i], content)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scrolls the wheel to newValue (clamped to the last text); a negative value is ignored. The
     * listener fires when the wheel arrives, if the value changed.
     */
    public void smoothScrollToValue(int newValue) {
        // Nothing happens on an empty list or a negative value; a value that is too large is
        // clamped, e.g. 12 on a list of 10 texts scrolls to 9.
        if (newValue < 0 || displayedValues.length == 0) {
            return;
        }
        animateTo(Math.min(newValue, displayedValues.length - 1));
    }

    private void animateTo(final int target) {
        stopScroll();
        // When the wheel is already at the target no animation runs, but commitValue still runs,
        // so a drag that stopped exactly on a new row still reports it.
        if (position == target) {
            commitValue(target);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(position, target);
        // The duration grows 40 ms per row from 200 ms and is capped at 600 ms, e.g. 3 rows take
        // 320 ms and 10 or more take 600 ms.
        animator.setDuration(Math.min(600, 200 + (long) (Math.abs(target - position) * 40)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationCancel before onAnimationEnd, so this flag keeps a
            // cancelled scroll from committing a value.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check also ignores an animator that stopScroll already replaced;
                // the target is clamped again in case the texts shrank meanwhile.
                if (!cancelled && scrollAnimator == animator) {
                    scrollAnimator = null;
                    scrollTarget = -1;
                    commitValue(Math.min(target, displayedValues.length - 1));
                }
            }
        });
        scrollAnimator = animator;
        scrollTarget = target;
        animator.start();
    }

    private void stopScroll() {
        if (scrollAnimator != null) {
            // The fields are cleared before cancel so the end callback no longer sees this
            // animator as current.
            ValueAnimator animator = scrollAnimator;
            scrollAnimator = null;
            scrollTarget = -1;
            animator.cancel();
        }
    }

    private void commitValue(int newValue) {
        if (newValue < 0) {
            return;
        }
        position = newValue;
        invalidate();
        // Position is set even when value is unchanged, so the wheel rests exactly on the row; the
        // listener fires only on a real change.
        if (newValue != value) {
            int old = value;
            value = newValue;
            if (valueChangeListener != null) {
                valueChangeListener.onValueChange(this, old, newValue);
            }
        }
    }

    private float itemHeight() {
        // Rows split the padded height evenly, e.g. 300 px of content with 3 shown rows gives 100
        // px each; before layout, when there is no content height, the size-based default is used.
        int content = getHeight() - getPaddingTop() - getPaddingBottom();
        if (content > 0) {
            return content / (float) shownCount;
        }
        return defaultItemHeight();
    }

    private int defaultItemHeight() {
        // The default row height is 2.2 times the larger text size, e.g. 16 px text gives 35 px
        // rows.
        return (int) (Math.max(selectedTextSize, normalTextSize) * 2.2f);
    }

    private float hintWidth() {
        if (TextUtils.isEmpty(hintText)) {
            return 0;
        }
        textPaint.setTextSize(hintTextSize);
        // The hint takes its text width plus half the hint text size of space.
        return textPaint.measureText(hintText) + hintTextSize / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Texts are measured at the larger of the two sizes, since the middle row can grow to the
        // selected size.
        textPaint.setTextSize(Math.max(selectedTextSize, normalTextSize));
        float textWidth = 0;
        for (String s : displayedValues) {
            if (s != null) {
                textWidth = Math.max(textWidth, textPaint.measureText(s));
            }
        }
        // The hint width is counted on both sides so the texts stay centred.
        int width = (int) Math.ceil(textWidth + 2 * hintWidth()) + selectedTextSize
                + getPaddingLeft() + getPaddingRight();
        int height = shownCount * defaultItemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float itemH = itemHeight();
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        float selTop = centerY - itemH / 2f;
        float selBottom = centerY + itemH / 2f;

        canvas.save();
        // Clipping to the padded area hides rows drawn past the edges, including the spare rows on
        // each side.
        canvas.clipRect(left, top, right, bottom);
        if (selectedItemBackground != null) {
            selectedItemBackground.setBounds(left, (int) selTop, right, (int) selBottom);
            selectedItemBackground.draw(canvas);
        }
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(left, selTop, right, selTop, dividerPaint);
        canvas.drawLine(left, selBottom, right, selBottom, dividerPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        int count = displayedValues.length;
        // Only rows that can be visible, plus one spare on each side, are drawn; e.g. position 5.4
        // with 3 shown rows draws indices 2 to 8, clamped to the list.
        int first = Math.max(0, (int) Math.floor(position - shownCount / 2f) - 1);
        int last = Math.min(count - 1, (int) Math.ceil(position + shownCount / 2f) + 1);
        for (int i = first; i <= last; i++) {
            String text = displayedValues[i];
            if (text == null) {
                continue;
            }
            float offset = i - position;
            // 0 at the middle row, 1 from one row away: size and colour blend between the styles.
            float fraction = Math.min(1f, Math.abs(offset));
            textPaint.setTextSize(selectedTextSize + (normalTextSize - selectedTextSize) * fraction);
            textPaint.setColor(ColorUtils.blendARGB(selectedTextColor, normalTextColor, fraction));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Each row's centre sits offset row heights from the view centre; subtracting half of
            // ascent plus descent puts the text's vertical middle on that centre.
            float baseline = centerY + offset * itemH - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, textPaint);
        }

        if (!TextUtils.isEmpty(hintText) && count > 0) {
            textPaint.setTextSize(selectedTextSize);
            // The hint is placed just right of the current text as measured at the selected size,
            // a quarter of the hint size away, and it follows value rather than the moving
            // position.
            float half = textPaint.measureText(getContentByCurrValue()) / 2f;
            textPaint.setTextSize(hintTextSize);
            textPaint.setColor(hintTextColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(hintText, centerX + half + hintTextSize / 4f,
                    centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || displayedValues.length == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        float itemH = itemHeight();
        int max = displayedValues.length - 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any scroll in flight and drags from wherever the wheel is;
                // value stays unchanged until a later commit.
                stopScroll();
                downY = lastY = y;
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    // The parent is asked not to intercept, so an enclosing scroll container does
                    // not take the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves within touch slop are not drags, so a small jitter still counts as a tap
                // on release.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down lowers position, bringing earlier rows to the middle;
                    // position stays between 0 and the last index.
                    position = Math.max(0, Math.min(max, position - (y - lastY) / itemH));
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                float target;
                if (dragging) {
                    // Velocity is capped at the system maximum and is positive for a downward
                    // fling, which therefore moves toward earlier rows; e.g. 2000 px/s with 100 px
                    // rows moves 6 rows back.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    target = position;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Fling: carry on for about 0.3 s of the release speed
                        target -= velocity * 0.3f / itemH;
                    }
                } else {
                    // Tap: the touched row comes to the middle
                    performClick();
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    // The tap's offset from the centre, in rows, is added and then rounded below,
                    // e.g. a tap 140 px below centre with 100 px rows moves one row forward.
                    target = position + (y - centerY) / itemH;
                }
                recycleTracker();
                // Whatever the gesture, the target is rounded and clamped to a valid index before
                // animating, so the wheel always settles on a row.
                animateTo(Math.max(0, Math.min(max, Math.round(target))));
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                animateTo(Math.max(0, Math.min(max, Math.round(position))));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running scroll jumps to its end so the value is not lost.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            // end() fires onAnimationEnd without the cancelled flag, so commitValue still runs and
            // may notify the listener.
            scrollAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
