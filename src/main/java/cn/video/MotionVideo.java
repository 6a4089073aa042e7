/*
 * Extends the prescription player with a back button laid over the picture and a listener fed on
 * each progress report. init builds the button after the parent's own views, and onProgress passes
 * the position and duration on only after the parent has handled them.
 */
package cn.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The player of the sport test and the online evaluation: the prescription player with an always
 * visible back button (ivBack) at the top left, and a listener told of the play position.
 */
public class MotionVideo extends PrescriptionVideo {

    /** Reports the play position and the duration, in milliseconds, while a clip plays. */
    public interface OnUpdateTimeListener {
        void onUpdateTime(long position, long duration);
    }

    public ImageView ivBack;
    private OnUpdateTimeListener updateTimeListener;

    public MotionVideo(Context context) {
        super(context);
    }

    public MotionVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Added after super.init, so it is a later child and is drawn above the player's own
        // views; no click handler is set here, so callers attach one through this public field.
        ivBack = new ImageView(context);
        ivBack.setImageResource(cn.jzvd.R.drawable.jz_click_back_selector);
        // 48 dp in pixels, truncated toward zero: a density of 2.75 gives 132.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(ivBack, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public void setUpdateTimeListener(OnUpdateTimeListener listener) {
        this.updateTimeListener = listener;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (updateTimeListener != null) {
            updateTimeListener.onUpdateTime(position, duration);
        }
    }
}
