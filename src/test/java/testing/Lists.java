/*
 * Moves a finger over a RecyclerView. Views get exact 1080x1920 layouts so rows exist, and taps
 * move the clock past a throttle. Pulls scroll to one end, then send a down, two moves and an up
 * to the list's parent, idling the main looper after each gesture.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

/** A finger on a list: rows laid out on a 1080x1920 screen, tapped, and the list pulled at its ends. */
public final class Lists {

    private Lists() {
    }

    /** Lays the view out as on a 1080x1920 screen, so that its rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row view at this adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and then laying out makes the row exist. If it still does not, the lookup
        // gives null and this throws NullPointerException.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap (outside the one-second throttle window of the app's clicks), then the main looper idles. */
    public static void tap(View view) {
        // Two seconds on the clock puts each tap past the throttle window of the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row and drags further up: the refresh layout around the list loads more. */
    public static void pullUp(RecyclerView list) {
        // The list's direct parent is taken as the refresh layout and gets the touches.
        View refresh = (View) list.getParent();
        layOut(refresh);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(refresh);
        drag(refresh, 1500, 500);
    }

    /** Scrolls to the first row and drags down: the refresh layout around the list refreshes. */
    public static void pullDown(RecyclerView list) {
        View refresh = (View) list.getParent();
        layOut(refresh);
        list.scrollToPosition(0);
        layOut(refresh);
        drag(refresh, 300, 1500);
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The first move goes 40 px toward toY to start the drag, and the second jumps to toY. So
        // pullUp sends y 1500, 1460, 500, 500, with events 10 ms apart at x 540.
        float step = Math.signum(toY - fromY) * 40;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540, fromY + step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 540, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 540, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
