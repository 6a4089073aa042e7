/*
 * Groups three executors: disk tasks run one at a time on a single thread, network tasks share
 * five threads, and main-thread tasks are posted to the main looper.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors(
    val diskIO: Executor,
    val networkIO: Executor,
    val mainThread: Executor
) {

    object InstanceHolder {
        /**
         * One shared instance, built with the default pools.
         */
        val appExecutors = AppExecutors()
    }

    constructor() : this(
            Executors.newSingleThreadExecutor(),
            Executors.newFixedThreadPool(5),
            MainThreadExecutor()) {
    }

    private class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainHandler.post(command)
        }
    }

}
