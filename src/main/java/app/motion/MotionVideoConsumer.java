package app.motion;

import com.ka.motion.ui.MotionVideoActivity;

import kotlin.jvm.internal.Ref.IntRef;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Holds the activity, the repetition counter, the repetition count and the seconds per repetition
 * so each emitted tick can be forwarded with them.
 */
public final class MotionVideoConsumer implements Consumer {
    public final MotionVideoActivity activity;
    public final IntRef countRef;
    public final int fullCount;
    public final long time;

    public MotionVideoConsumer(final MotionVideoActivity activity, final IntRef countRef, final int fullCount,
                        final long time) {
        this.activity = activity;
        this.countRef = countRef;
        this.fullCount = fullCount;
        this.time = time;
    }

    @Override
    public void accept(final Object o) {
        // Each item must be a Long; anything else throws ClassCastException.
        MotionVideoActivity.onCountTick(activity, countRef, fullCount, time, (Long) o);
    }
}
