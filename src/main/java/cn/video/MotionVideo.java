package cn.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.navigation.PageEventListener;
import cn.jzvd.JzvdStd;

/**
 * The player of the sport test and the online evaluation: a JzvdStd with an always visible back
 * button (llBack) at the top left, a listener told when a clip has played to its end, and one told
 * of the play position.
 */
public class MotionVideo extends JzvdStd {

    /** Reports the play position and the duration, in milliseconds, while a clip plays. */
    public interface OnUpdateTimeListener {
        void onUpdateTime(long position, long duration);
    }

    public ImageView llBack;
    private PageEventListener playListener;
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
        llBack = new ImageView(context);
        llBack.setImageResource(cn.jzvd.R.drawable.jz_click_back_selector);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(llBack, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    /** listener.onRetry() runs each time a clip completes, after the player has let the clip go. */
    public void setOnPlayListener(PageEventListener listener) {
        this.playListener = listener;
    }

    public void setUpdateTimeListener(OnUpdateTimeListener listener) {
        this.updateTimeListener = listener;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // After super: it releases the media of the finished clip, so the next clip may start here.
        if (playListener != null) {
            playListener.onRetry();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (updateTimeListener != null) {
            updateTimeListener.onUpdateTime(position, duration);
        }
    }
}
