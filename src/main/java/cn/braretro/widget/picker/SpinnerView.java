/*
 * A vertical wheel picker that draws a window of strings from allItems, moves it with drags and
 * flings, and snaps it back to rest. Touch events record downY and moveY, and computeScroll turns
 * them, or Scroller positions during a fling, into scrollOffset. onDraw draws visibleItems shifted
 * by that offset. shiftItems then rotates the window by one entry, circularly through allItems,
 * once the offset passes a full item height, and flags needsDownSync so the reference point
 * restarts. After a fling, a 320 ms ValueAnimator brings the offset back, and its last frame
 * parses the highlighted entry and reports it to the listener.
 */
package cn.braretro.widget.picker;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import app.executor.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转轮
 */
public class SpinnerView extends View {
    /**
     * 可见Item数
     */
    public int itemCount = 5;

    /**
     * 绘制Item数（含上下各一个）
     */
    public int drawnCount;
    /**
     * Item高度
     */
    public int itemHeight;
    /**
     * 分割线宽度
     */
    public final int lineThickness = 2;
    /**
     * 居中item索引
     */
    public int selectedIndex;
    /**
     * 第一个分割线
     */
    public int dividerIndex = 0;
    /**
     * 默认居中item索引
     */
    public int initialSelectedIndex = 1;
    /**
     * item垂直间距
     */
    public int itemPadding = 36;
    /**
     * 当前选择的Item
     */
    public String currentItem;
    /**
     * item单位文本
     */
    public String unitSuffix;

    /**
     * 所有数据的
     */
    public List<String> allItems = new ArrayList<>();

    /**
     * 显示的数据
     */
    public final List<String> visibleItems = new ArrayList<>();
    /**
     * 基线
     */
    public int baseline;

    /**
     * Obtained lazily in handleTouch and fed only ACTION_MOVE events; releaseVelocityTracker
     * recycles it and sets it to null.
     */
    public VelocityTracker velocityTracker;

    /**
     * scrollOffset is moveY minus downY, so it is positive when content is dragged downward;
     * during a fling moveY accumulates Scroller deltas instead of finger positions.
     */
    public float downY, moveY, scrollOffset;

    /**
     * Filled by getTextBounds for each drawn item; measureWidth and measureHeight read whatever
     * the last drawn item left, which is an empty rect before the first draw.
     */
    public final Rect textBounds = new Rect();
    public Paint textPaint, selectedTextPaint, dividerPaint;
    public OnDataSelectedListener dataSelectedListener;
    public Scroller scroller;
    /**
     * Its listener only consumes onFling; the fling itself is started from handleTouch.
     */
    public GestureDetector gestureDetector;

    /**
     * 是否需要重新获取y轴初始点；是否正在惯性滑动
     */
    public boolean needsDownSync, flinging;
    /**
     * 上次惯性fling垂直坐标
     */
    public int lastFlingY;

    /**
     * Receives the integer left after unitSuffix is removed from the highlighted entry.
     */
    public interface OnDataSelectedListener {
        void onSelected(int value);
    }

    public void setOnDataSelectedListener(OnDataSelectedListener dataSelectedListener) {
        this.dataSelectedListener = dataSelectedListener;
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * drawnCount is derived here once, so changing itemCount afterwards does not change how many
     * rows drawItems reads (5 visible gives 7 drawn).
     */
    public final void init(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);

        textPaint = new Paint();
        setupPaint(textPaint);
        selectedTextPaint = new Paint();
        setupPaint(selectedTextPaint);
        dividerPaint = new Paint();
        setupPaint(dividerPaint);

        scroller = new Scroller(context);
        drawnCount = itemCount + 2;
    }

    /**
     * Left alignment matters because drawItems computes x as the left edge of horizontally centred
     * text.
     */
    public final void setupPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Horizontal margin added on both sides when the width is wrap_content.
     */
    public final int baseWidth = 80;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The parent must supply LinearLayout.LayoutParams, otherwise this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // 宽高
        setMeasuredDimension(measureWidth(layoutParams, specWidth), measureHeight(layoutParams, specHeight));
        // Integer division: a 503 px height with 5 items gives itemHeight 100, and the 3 leftover
        // pixels are not used by any row.
        itemHeight = getMeasuredHeight() / itemCount;
    }

    /**
     * 测量宽度
     */
    public final int measureWidth(ViewGroup.LayoutParams layoutParams, int specWidth) {
        // The spec mode is ignored; a negative width other than WRAP_CONTENT or MATCH_PARENT
        // yields 0. Before any draw, wrap_content gives 0 + 80 * 2 = 160.
        int width = 0;
        // 固定值
        if (layoutParams.width >= 0)
            width = layoutParams.width;
            // 自适应宽度
        else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)
            width = textBounds.width() + baseWidth * 2;
            // 填充父控件
        else if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
            width = specWidth;
        return width;
    }

    /**
     * 测量高度
     */
    public final int measureHeight(ViewGroup.LayoutParams layoutParams, int specHeight) {
        // Example: wrap_content with text 40 px high gives (40 + 36 * 2) * 5 = 560.
        int height = 0;
        // 固定值
        if (layoutParams.height >= 0)
            height = layoutParams.height;
            // 自适应高度
        else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            height = (textBounds.height() + itemPadding * 2) * itemCount;
            // 填充父控件
        else if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)
            height = specHeight;
        return height;
    }

    /**
     * 基线位置
     */
    public final int computeBaseline() {
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int slotHeight = getMeasuredHeight() / itemCount;
        // Centres the glyph box in one row: slot 100, ascent -28, descent 7 gives 50 + 35 / 2 - 7
        // = 50 + 17 - 7 = 60.
        return slotHeight / 2 + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 - fontMetricsInt.descent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed once, on the first draw, and cached; a later size change keeps the old
        // baseline.
        if (baseline == 0) {
            baseline = computeBaseline();
        }

        // With no items nothing is drawn, not even the dividers.
        if (visibleItems.size() == 0) return;

        drawItems(canvas);
        drawDividers(canvas);
        // Rotation happens after drawing, so a shifted window only shows on the next frame.
        shiftItems();
    }

    /**
     * 绘制字
     */
    public final void drawItems(Canvas canvas) {
        LogUtils.e("-------------------calculationOffset-----------------");
        //绘制遍历Item数
        for (int i = 0; i < drawnCount; i++) {
            // visibleItems must hold at least drawnCount entries, or get(i) throws
            // IndexOutOfBoundsException.
            String itemData = visibleItems.get(i);
            //计算Y轴位置
            int itemY = i - 1;
            // Row i is drawn one slot higher: with baseline 60, itemHeight 100 and no offset, i =
            // 0 lands at -40 above the view and i = 1 at 60 in the top row.
            float itemDrawY = baseline + itemY * itemHeight + scrollOffset;
            textPaint.getTextBounds(itemData, 0, itemData.length(), textBounds);
            // The subtraction and halving are done in int before widening, so odd widths round
            // down.
            float itemDrawX = (getWidth() - textBounds.width()) / 2;
            //转盘中间Item索引
            Paint itemPaint;
            // With selectedIndex at 1 (set by each snap step) the highlighted entry is the top
            // visible row, the one bracketed by the divider lines at the default dividerIndex 0;
            // before any snap, index 0 is the row drawn above the view.
            if (i == selectedIndex) {
                //当前选中的画笔
                itemPaint = selectedTextPaint;
            } else {
                //其他未选中的画笔
                itemPaint = textPaint;
            }
            // 绘制字符
            canvas.drawText(itemData, itemDrawX, itemDrawY, itemPaint);
            LogUtils.e("calculationOffset--" + i + "--" + itemDrawY + "=" + baseline + "+" + itemY * itemHeight + "+" + scrollOffset + "--mDrawSelectedTextIndex---" + selectedIndex + "--" + (i == selectedIndex) + "--itemData--" + itemData);
        }
        LogUtils.e("------------calculationOffset------------------------");
    }

    /**
     * 绘制分割线
     */
    public final void drawDividers(Canvas canvas) {
        //绘制分割线 第一条
        int topLineY = itemHeight * dividerIndex;
        // Each line is lineThickness pixels tall, extending downward from a row boundary.
        canvas.drawRect(0, topLineY, getWidth(), topLineY + lineThickness, dividerPaint);
        //绘制分割线 第二条
        int bottomLineY = itemHeight * (dividerIndex + 1);
        canvas.drawRect(0, bottomLineY, getWidth(), bottomLineY + lineThickness, dividerPaint);
    }

    /**
     * 上下平移
     */
    public final void shiftItems() {
        //向下滑动
        if (scrollOffset > 0) {
            // The test below reduces to scrollOffset >= itemHeight: with itemHeight 100, an offset
            // of 100 triggers a rotation and 99 does not.
            float offsetY = baseline - itemHeight + scrollOffset;
            //当偏移量加Y轴位置大于基准线
            if (offsetY >= baseline) {
                //上一个在所有数据的位置
                int previousIndex;
                // indexOf returns the first match, so duplicate strings resolve to their first
                // position; an entry missing from allItems gives -1, and allItems.get(-2) throws.
                int indexInOriginal = allItems.indexOf(visibleItems.get(0));
                if (indexInOriginal == 0) {
                    //查找原始项目中的最后一项条目
                    previousIndex = allItems.size() - 1;
                } else {
                    previousIndex = indexInOriginal - 1;
                }
                //数据第一个前 添加数据
                String previousItem = allItems.get(previousIndex);
                // Adding one and removing one keeps the window size constant.
                visibleItems.add(0, previousItem);
                //删除最后一个数据
                visibleItems.remove(visibleItems.size() - 1);
                // The next touch event or fling step moves downY to the current position, so the
                // offset restarts near zero for the rotated window.
                needsDownSync = true;
            }
        } else {
            //向上滚动位置
            float offsetY = baseline + itemHeight * (visibleItems.size() - 2) + scrollOffset;
            // With 7 entries this reduces to scrollOffset <= -itemHeight; the constant 4 relies on
            // that window size. A zero offset also reaches this branch but does not pass the test.
            if (offsetY <= baseline + itemHeight * 4) {
                //下一个在所有数据的位置
                int nextIndex;
                int indexInOriginal = allItems.indexOf(visibleItems.get(visibleItems.size() - 1));
                // Wraps from the last entry of allItems back to the first.
                if (indexInOriginal == allItems.size() - 1) {
                    nextIndex = 0;
                } else {
                    nextIndex = indexInOriginal + 1;
                }
                //数据最后一个后 添加数据
                String nextItem = allItems.get(nextIndex);
                visibleItems.add(visibleItems.size(), nextItem);
                //删除第一个数据
                visibleItems.remove(0);
                needsDownSync = true;
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows events while a fling or snap runs so the motion can't be interrupted; returning
        // true keeps the rest of the gesture coming here.
        if (animating || flinging) {
            return true;
        }
        // Re-anchors the reference point after a rotation, before handleTouch reads it.
        if (needsDownSync) {
            downY = event.getY();
            needsDownSync = false;
        }
        handleTouch(event);
        // The detector has no effect on scrolling beyond consuming flings.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * hasMoved separates a drag from a tap; idle gates the snap in the non-fling branch of
     * computeScroll.
     */
    public boolean hasMoved, idle = true;

    public final void handleTouch(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the fling bookkeeping; Scroller positions start from 0
                // again.
                downY = event.getY();
                flinging = false;
                hasMoved = false;
                lastFlingY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                velocityTracker.addMovement(event);
                moveY = event.getY();
                // 防止无效刷新
                if (moveY == downY) {
                    return;
                }
                // Redrawing runs computeScroll, which recomputes scrollOffset from moveY.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no movement starts no fling and no snap.
                if (!hasMoved) {
                    return;
                }
                velocityTracker.computeCurrentVelocity(1000);
                // The cast binds before the division: 1500.7 px/s becomes 1500, then 500.
                int velocityYDivided = (int) velocityTracker.getYVelocity() / 3;
                flinging = true;
                // Starting at 0 with an unbounded range leaves only friction to end the fling;
                // computeScroll consumes the Scroller's position deltas.
                scroller.fling(0, 0, 0, velocityYDivided, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * 回弹动画进度
     */
    public float animProgress;
    /**
     * 是否正在回弹动画
     */
    public boolean animating;

    @Override
    public void computeScroll() {
        // Scrolling is frozen while the snap animation drives scrollOffset; the flag clears once
        // the animator has reported its end value 1.
        if (animating) {
            if (animProgress == 1.0f) {
                animating = false;
            }
            return;
        }
        if (flinging) {
            if (scroller.computeScrollOffset()) {
                // Only the change since the previous step is added, so moveY keeps its
                // finger-based origin.
                int scrollerYOffset = scroller.getCurrY() - lastFlingY;
                moveY += scrollerYOffset;
                if (needsDownSync) {
                    needsDownSync = false;
                    // 初始化，预留一个偏移量
                    downY = moveY - 0.3f;
                }
                lastFlingY = scroller.getCurrY();
                // Type 2 updates the offset without the logging done for type 1.
                updateOffset(2);
                invalidate();
            } else {
                // settled keeps the snap from starting more than once per gesture. It is cleared
                // when the snap animation ends.
                if (!settled) {
                    flinging = false;
                    settled = true;
                    animating = true;
                    // With itemHeight 100, an offset of 40 targets 0 and -70 targets -100.
                    if (Math.abs(scrollOffset) <= itemHeight / 2) {
                        startAnimation(scrollOffset, 0, scrollOffset > 0, false);
                    } else {
                        boolean smallToBig = scrollOffset > 0;
                        startAnimation(scrollOffset, smallToBig ? itemHeight : -itemHeight, smallToBig, false);
                    }
                }
            }
        } else {
            // Outside a fling, the offset simply follows the finger.
            updateOffset(1);
            if (!idle) {
                if (!settled) {
                    flinging = false;
                    settled = true;
                    animating = true;
                    // The offset is cleared first, so this animation runs from 0 toward a distance
                    // of 0 through applyRefreshStep.
                    scrollOffset = 0;
                    float distance = 0;
                    if (Math.abs(distance) <= itemHeight / 2) {
                        startAnimation(scrollOffset, (int) distance, scrollOffset > 0, true);
                    } else {
                        boolean smallToBig = scrollOffset > 0;
                        startAnimation(scrollOffset, smallToBig ? itemHeight : -itemHeight, smallToBig, true);
                    }
                }
                idle = true;
            }
        }
    }

    public final void updateOffset(int type) {
        scrollOffset = moveY - downY;
        if (type == 2) {
            return;
        }
        LogUtils.e("calculationOffset--" + type + "--L**" + scrollOffset);
        LogUtils.e("calculationOffset--" + type + "--mMoveY**" + moveY);
        LogUtils.e("calculationOffset--" + type + "--mInitY**" + downY);
    }

    public final void startAnimation(float currentTrans, int destinationVal, boolean initZoomOut, boolean isClick) {
        // The animator yields progress from 0 to 1; the step methods map it onto scrollOffset.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(320);
        animator.start();
        animator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            if (isClick) {
                applyRefreshStep(currentTrans, destinationVal, initZoomOut, animProgress);
            } else {
                applyScrollStep(currentTrans, destinationVal, initZoomOut, animProgress);
            }
            // The snap is over on the last frame, so the next fling may snap again.
            if (animProgress == 1.0f) {
                settled = false;
            }
            // The report happens only on the last frame and only when selectedIndex lies inside
            // the window.
            if (animProgress == 1.0f && dataSelectedListener != null && visibleItems != null
                    && visibleItems.size() > selectedIndex) {
                currentItem = visibleItems.get(selectedIndex);
                // replaceAll treats unitSuffix as a regular expression, and the remaining text
                // must be a decimal integer or parseInt throws NumberFormatException.
                if (currentItem.contains(unitSuffix)) {
                    dataSelectedListener.onSelected(Integer.parseInt(currentItem.replaceAll(unitSuffix, "")));
                    // A fresh tracker is obtained on the next touch.
                    releaseVelocityTracker();
                }
            }
            invalidate();
        });
    }

    /**
     * 是否已开始回弹
     */
    public boolean settled;

    /**
     * With initZoomOut the offset moves linearly from oldTrans to transTo. Otherwise transTo 0
     * adds |oldTrans| * progress, reaching 0 only when oldTrans <= 0, and a nonzero transTo moves
     * down by |transTo - oldTrans| * progress.
     */
    public final void applyRefreshStep(float oldTrans, int transTo, boolean initZoomOut, float progress) {
        if (initZoomOut) {
            if (transTo == 0) {
                scrollOffset = oldTrans - oldTrans * progress;
            } else {
                scrollOffset = oldTrans + (transTo - oldTrans) * progress;
            }
        } else {
            if (transTo == 0) {
                scrollOffset = oldTrans + Math.abs(oldTrans) * progress;
            } else {
                scrollOffset = oldTrans - Math.abs(transTo - oldTrans) * progress;
            }
        }
    }

    /**
     * Since initZoomOut is chosen as oldTrans > 0, both branches end at 0 regardless of transTo:
     * oldTrans -40 at progress 0.5 gives -20.
     */
    public final void applyScrollStep(float oldTrans, int transTo, boolean initZoomOut, float progress) {
        if (initZoomOut) {
            scrollOffset = oldTrans - oldTrans * progress;
        } else {
            scrollOffset = oldTrans + Math.abs(oldTrans) * progress;
        }
        // Reassigned on every frame, so the highlight sits on row 1 once any snap starts.
        selectedIndex = initialSelectedIndex;
    }

    public void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Returns the tracker to the system pool when the view leaves the window.
        releaseVelocityTracker();
        super.onDetachedFromWindow();
    }

    /**
     * Only onFling is overridden, and it just reports the event as handled.
     */
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };
}
