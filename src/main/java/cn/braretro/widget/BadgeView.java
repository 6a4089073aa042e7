/*
 * Small pill-shaped counter label drawn over another view. When a target is given, init wraps it
 * in a new FrameLayout placed where the target was (or inside one tab of a TabWidget) and adds the
 * badge on top; without one the badge stays wherever it is added. show() lazily installs a rounded
 * background and rebuilds FrameLayout params from badgePosition and the margins, so changes to
 * position or margins take effect on the next show(). setText caps counts at 9+ or 99+, while
 * setTextUncapped shows the text as given.
 */
package cn.braretro.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.executor.util.DensityUtils;

import cn.braretro.base.R;

public class BadgeView extends AppCompatTextView {

    /**
     * Cached default drawable, built on the first show() that finds no background and rebuilt when
     * the color changes.
     */
    public ShapeDrawable badgeBackground;
    public int horizontalBadgeMargin;
    public int verticalBadgeMargin;
    public View target;
    public int badgePosition;
    public Context context;

    /**
     * Static, so each BadgeView constructed replaces the animations shared by all instances.
     */
    public static Animation fadeInAnimation;
    public static Animation fadeOutAnimation;
    /**
     * Backs isShown(); only show() and hide() change it.
     */
    public boolean badgeVisible;
    public int tabIndex;
    public int badgeBackgroundColor;

    public static final int DEFAULT_BADGE_COLOR = Color.parseColor("#FF0000");

    public BadgeView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    /**
     * target and tabIndex pass straight to init; with a null target the badge is not reparented.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        init(context, target, tabIndex, attrs);
    }

    public final void init(Context context, View target, int tabIndex, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        this.context = context;
        this.target = target;
        this.tabIndex = tabIndex;
        // Defaults to 2, the top-right corner in the setBadgePosition table.
        this.badgePosition = 2;
        horizontalBadgeMargin = verticalBadgeMargin = dipToPx(5);
        // The attribute color wins, otherwise the color_red resource is used; the TypedArray is
        // recycled right after, as the framework requires.
        this.badgeBackgroundColor =
                ta.getColor(R.styleable.BadgeView_badge_bg_color, ContextCompat.getColor(context, R.color.color_red));
        ta.recycle();

        setTypeface(Typeface.DEFAULT);
        int paddingPixels = dipToPx(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);

        badgeVisible = false;

        // With a target the badge is first reparented into the new container; the text check below
        // then decides the final state, so a badge created with empty text ends hidden.
        if (this.target != null) {
            attachToTarget(this.target);
        } else {
            show();
        }
        if (TextUtils.isEmpty(getText())) {
            hide();
        } else {
            show();
        }
    }

    public final void attachToTarget(View target) {
        // Params and parent are read before anything moves, so the container can take the target's
        // exact slot.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(context);

        // For a TabWidget the badge goes into the chosen tab instead of replacing the widget, and
        // target is repointed to that tab; the tab view is cast, so it must be a ViewGroup.
        if (target instanceof TabWidget) {
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            this.target = target;

            ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setVisibility(View.GONE);
            container.addView(this);
        } else {
            // Requires the target to sit in a ViewGroup already. Removing it and inserting the
            // container at the old index with the old params keeps sibling order and sizing; the
            // badge is added after the target so it draws above it.
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);

            group.removeView(target);
            group.addView(container, index, lp);

            container.addView(target);

            setVisibility(View.GONE);
            container.addView(this);

            // Makes the parent redraw with the new container in place.
            group.invalidate();
        }

    }

    public void show() {
        show(false, null);
    }

    public void hide() {
        hide(false, null);
    }

    public final void show(boolean animate, Animation anim) {
        // A background set elsewhere is kept; the default drawable is installed only when the view
        // has none.
        if (getBackground() == null) {
            if (badgeBackground == null) {
                badgeBackground = getDefaultBackground();
            }
            setBackgroundDrawable(badgeBackground);
        }

        // Layout params are replaced on every show, picking up the current position and margins.
        updateLayoutParams();
        if (animate) {
            this.startAnimation(anim);
        }
        super.setVisibility(View.VISIBLE);
        badgeVisible = true;
    }

    public final void hide(boolean animate, Animation anim) {
        // badgeVisible is updated after the visibility change, so isShown() follows the call.
        super.setVisibility(View.GONE);
        if (animate) {
            this.startAnimation(anim);
        }
        badgeVisible = false;
    }

    public void setText(String txt) {
        // The raw string is kept as the view tag, while the displayed text may be shortened below.
        setTag(txt);
        // Empty text hides the badge but keeps its space (INVISIBLE); a numeric value of zero or
        // below later switches it to GONE.
        if (TextUtils.isEmpty(txt)) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // Examples by the value DensityUtils.toInt returns: text with '+' and a value up to 99
        // shows 9+; 150 shows 99+; 12 is shown as given at 9dip; 5 at 10dip; 0 turns the badge
        // GONE.
        if (txt != null && txt.contains("+") && DensityUtils.toInt(txt) <= 99) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            super.setText("9+");
        } else if (DensityUtils.toInt(txt) > 99) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            super.setText("99+");
        } else if (DensityUtils.toInt(txt) > 9) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            if (DensityUtils.toInt(txt) <= 0) {
                setVisibility(View.GONE);
            }
            super.setText(txt);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            if (DensityUtils.toInt(txt) <= 0) {
                setVisibility(View.GONE);
            }
            super.setText(txt);
        }
    }

    /**
     * Same visibility and size rules as setText, but the text is never replaced and the tag is
     * left unchanged; e.g. a value of 150 stays 150 at 9dip.
     */
    public void setTextUncapped(String txt) {
        if (TextUtils.isEmpty(txt)) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
        if (txt != null && txt.contains("+") && DensityUtils.toInt(txt) <= 99) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            super.setText(txt);

        } else if (DensityUtils.toInt(txt) > 99) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            super.setText(txt);
        } else if (DensityUtils.toInt(txt) > 9) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            if (DensityUtils.toInt(txt) <= 0) {
                setVisibility(View.GONE);
                super.setText(txt);
            } else {
                super.setText(txt);
            }
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            if (DensityUtils.toInt(txt) <= 0) {
                setVisibility(View.GONE);
            }
            super.setText(txt);
        }
    }

    private ShapeDrawable getDefaultBackground() {
        // A 12dp radius on all four corners (eight values, an x and a y radius each) gives a pill
        // or circle around short text; with no inner rectangle the shape is filled.
        int r = dipToPx(12);
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};

        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(this.badgeBackgroundColor);
        return drawable;
    }

    public final void updateLayoutParams() {
        // Fresh WRAP_CONTENT params each time; gravity and margins place the badge inside the
        // FrameLayout container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        switch (badgePosition) {

            case 1:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(horizontalBadgeMargin, verticalBadgeMargin, 0, 0);
                break;

            case 2:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, verticalBadgeMargin, horizontalBadgeMargin, 0);
                break;

            case 3:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(horizontalBadgeMargin, 0, 0, verticalBadgeMargin);
                break;

            case 4:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, horizontalBadgeMargin, verticalBadgeMargin);
                break;
            case 5:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            // Unknown codes leave the params without gravity, so FrameLayout puts the badge at its
            // top-left with no margins.
            default:
                break;
        }

        setLayoutParams(lp);
    }

    public View getTarget() {
        return target;
    }

    @Override
    public boolean isShown() {
        return badgeVisible;
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    /**
     * Position of the badge: <br/>
     * <br/>
     * - 1: top left, <br/>
     * - 2: top right, <br/>
     * - 3: bottom left, <br/>
     * - 4: bottom right, <br/>
     * - 5: center.
     */
    public void setBadgePosition(int layoutPosition) {
        // Only stored here; it applies when show() next rebuilds the layout params.
        this.badgePosition = layoutPosition;
    }

    public int getHorizontalBadgeMargin() {
        return horizontalBadgeMargin;
    }

    public int getVerticalBadgeMargin() {
        return verticalBadgeMargin;
    }

    public void setBadgeMargin(int badgeMargin) {
        // Both margins take the same pixel value, applied on the next show().
        horizontalBadgeMargin = badgeMargin;
        verticalBadgeMargin = badgeMargin;
    }

    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        this.badgeBackgroundColor = badgeColor;
        // The drawable is rebuilt now. It replaces the badge's own drawable at once; a background
        // set elsewhere is kept, and show() installs it when the view has no background yet.
        boolean ownBackground = getBackground() == badgeBackground;
        badgeBackground = getDefaultBackground();
        if (ownBackground) {
            setBackgroundDrawable(badgeBackground);
        }
    }

    /**
     * 将dip值转换成px值
     */
    public final int dipToPx(int dip) {
        // The cast truncates toward zero; e.g. 5dp on a 2.75 density display is 13.75 px, returned
        // as 13.
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        return (int) px;
    }
}
