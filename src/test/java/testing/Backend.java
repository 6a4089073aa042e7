package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The back-end stand-in the tests run against: one server for the whole run, with the app's
 * clients pointed at it through the api.host setting.
 */
public final class Backend {
    public static final BackendServer SERVER = BackendServer.start(0);

    static {
        System.setProperty("api.host", SERVER.apiBase());
    }

    private Backend() {
    }

    /** Makes sure the server runs and the app points at it. */
    public static BackendServer server() {
        return SERVER;
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
