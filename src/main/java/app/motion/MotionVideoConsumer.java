package app.motion;

import com.ka.motion.ui.MotionVideoActivity;

import kotlin.jvm.internal.Ref.IntRef;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Holds the activity, callback, index and start time so each emitted tick can be forwarded with
 * them.
 */
public final class MotionVideoConsumer implements Consumer {
    public final MotionVideoActivity activity;
    public final IntRef callback;
    public final int index;
    public final long startTime;

    public MotionVideoConsumer(final MotionVideoActivity activity, final IntRef callback, final int index,
                        final long startTime) {
        this.activity = activity;
        this.callback = callback;
        this.index = index;
        this.startTime = startTime;
    }

    @Override
    public void accept(final Object o) {
        // Each item must be a Long; anything else throws ClassCastException.
        MotionVideoActivity.onCountTick(activity, callback, index, startTime, (Long) o);
    }
}
