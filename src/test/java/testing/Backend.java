/*
 * Starts one back-end server when the class is first touched and publishes its API base as the
 * api.host property. await pumps the main looper while other threads answer, and whileDown sets
 * the server's down flag around an action.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The back-end stand-in the tests run against: one server for the whole run, on the port the build
 * reserved (backend.port), where the build already points the app's clients (api.host).
 */
public final class Backend {
    /**
     * Port 0 when backend.port is not set.
     */
    private static final BackendServer SERVER = BackendServer.start(Integer.getInteger("backend.port", 0));

    static {
        // Runs right after SERVER is created, so every call into this class sees api.host set.
        System.setProperty("api.host", SERVER.apiBase());
    }

    private Backend() {
    }

    /** Makes sure the server runs and the app points at it. */
    public static BackendServer server() {
        return SERVER;
    }

    /** Runs the action while the back end is down for maintenance. */
    public static void whileDown(Runnable action) {
        SERVER.setDown(true);
        try {
            action.run();
        } finally {
            // The server comes back up even when the action throws.
            SERVER.setDown(false);
        }
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        // This is a wall-clock deadline. Each round idles the looper 20 ms and sleeps 10 ms, so
        // answers from other threads can land.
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
