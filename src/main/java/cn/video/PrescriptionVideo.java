/*
 * Adds two hooks to a JzvdStd player: a PageEventListener whose onRetry runs once a clip has
 * completed, and an ActionTask run whenever the picture is tapped. Both hooks fire only after the
 * parent's own handling, and either may be null, in which case nothing extra happens.
 */
package cn.video;

import android.content.Context;
import android.util.AttributeSet;

import app.navigation.ActionTask;
import app.navigation.PageEventListener;
import cn.jzvd.JzvdStd;

/**
 * The player of the prescription exercise: a JzvdStd with a listener told when a clip has played to
 * its end and a task run when the picture is tapped.
 */
public class PrescriptionVideo extends JzvdStd {

    private PageEventListener playListener;
    private ActionTask srcTouchTask;

    public PrescriptionVideo(Context context) {
        super(context);
    }

    public PrescriptionVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** listener.onRetry() runs each time a clip completes, after the player has let the clip go. */
    public void setOnPlayListener(PageEventListener listener) {
        this.playListener = listener;
    }

    /**
     * Replaces any earlier task; passing null turns the tap hook off.
     */
    public void setOnSrcTouchListener(ActionTask task) {
        this.srcTouchTask = task;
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
    protected void clickSurfaceContainer() {
        // The player's own tap handling runs first, and the task follows it.
        super.clickSurfaceContainer();
        if (srcTouchTask != null) {
            srcTouchTask.execute();
        }
    }
}
