// Stand-in for the yhao FloatWindow library (com.yhao.floatwindow, not served by Maven Central): only the members this app calls.
// build() adds the view to the WindowManager at once: as TYPE_APPLICATION_PANEL over an Activity context (unless
// desktop show is on), else as an app overlay (TYPE_APPLICATION_OVERLAY, TYPE_PHONE before API 26), which on a device
// needs the "draw over other apps" permission; without it the window is not shown and onShow is not called.
// Size and position are ratios of the screen (DisplayMetrics). MoveType.slide: drag, then slide to the nearer edge.
package com.yhao.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, Window> windows = new HashMap<>();

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    /** Removes the window from the screen; the listener gets onDismiss. */
    public static void destroy(String tag) {
        Window w = windows.remove(tag);
        if (w != null) w.dismiss();
    }

    public static class B {
        final Context context;
        View view;
        String tag = DEFAULT_TAG;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        int moveType = MoveType.fixed;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;
        ViewStateListener listener;
        boolean desktopShow;

        B(Context context) {
            this.context = context;
        }

        private int size(int screenType, float ratio) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) ((screenType == Screen.width ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = size(screenType, ratio);
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            this.listener = listener;
            return this;
        }

        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /** Creates the window and shows it; a window with the same tag is destroyed first. */
        public void build() {
            if (view == null) throw new IllegalArgumentException("View has not been set!");
            // A window already under this tag is replaced here, whereas the yhao library's build()
            // throws IllegalArgumentException when the tag is already taken.
            destroy(tag);
            Window w = new Window(this);
            windows.put(tag, w);
            w.show();
        }
    }

    /**
     * No activity lifecycle is followed here, so the window stays visible when the app goes to the
     * background; the library hides it then unless desktop show is on, and calls onBackToDesktop.
     */
    private static class Window implements IFloatWindow {
        final B b;
        final WindowManager wm;
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        boolean added;
        boolean showing;
        ValueAnimator animator;

        Window(B b) {
            this.b = b;
            wm = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            if (b.context instanceof Activity && !b.desktopShow) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            } else {
                lp.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
            }
            lp.format = PixelFormat.RGBA_8888;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.width = b.width;
            lp.height = b.height;
            lp.x = b.x;
            lp.y = b.y;
            if (b.moveType == MoveType.slide) b.view.setOnTouchListener(new Drag());
        }

        @Override
        public void show() {
            if (!added) {
                try {
                    wm.addView(b.view, lp);
                } catch (RuntimeException e) { // BadTokenException / no overlay permission
                    Log.e("FloatWindow", "cannot add the float window", e);
                    return;
                }
                added = true;
            }
            b.view.setVisibility(View.VISIBLE);
            showing = true;
            if (b.listener != null) b.listener.onShow();
        }

        @Override
        public void hide() {
            if (!added || !showing) return;
            b.view.setVisibility(View.INVISIBLE);
            showing = false;
            if (b.listener != null) b.listener.onHide();
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public View getView() {
            return b.view;
        }

        void dismiss() {
            if (animator != null) animator.cancel();
            if (added) {
                wm.removeView(b.view);
                added = false;
            }
            showing = false;
            if (b.listener != null) b.listener.onDismiss();
        }

        void moveTo(int x, int y) {
            lp.x = x;
            lp.y = y;
            if (added) wm.updateViewLayout(b.view, lp);
            if (b.listener != null) b.listener.onPositionUpdate(x, y);
        }

        /** Slides to the left edge (plus the left margin) or the right edge (minus the right margin). */
        void slideToEdge() {
            int screen = b.context.getResources().getDisplayMetrics().widthPixels;
            int w = b.view.getWidth() > 0 ? b.view.getWidth() : Math.max(lp.width, 0);
            int target = lp.x + w / 2 < screen / 2 ? b.slideLeftMargin : screen - w - b.slideRightMargin;
            animator = ValueAnimator.ofInt(lp.x, target);
            animator.setDuration(b.duration);
            if (b.interpolator != null) animator.setInterpolator(b.interpolator);
            animator.addUpdateListener(a -> moveTo((int) a.getAnimatedValue(), lp.y));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator a) {
                    if (b.listener != null) b.listener.onMoveAnimStart();
                }

                @Override
                public void onAnimationEnd(Animator a) {
                    animator = null;
                    if (b.listener != null) b.listener.onMoveAnimEnd();
                }
            });
            animator.start();
        }

        /** Drags past the touch slop; a touch that does not move stays a click. */
        class Drag implements View.OnTouchListener {
            float downX;
            float downY;
            int startX;
            int startY;
            boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (animator != null) animator.cancel();
                        downX = e.getRawX();
                        downY = e.getRawY();
                        startX = lp.x;
                        startY = lp.y;
                        dragging = false;
                        return !v.isClickable();
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downX;
                        float dy = e.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            dragging = true;
                            v.setPressed(false);
                            v.cancelLongPress();
                        }
                        if (dragging) moveTo(startX + (int) dx, startY + (int) dy);
                        return dragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) return false;
                        dragging = false;
                        slideToEdge();
                        return true;
                    default:
                        return dragging;
                }
            }
        }
    }
}
