/*
 * Wraps android.util.Log under one tag and shows short toasts. info, warning and error both log
 * and toast, while e and log only log. Every toast goes through show(context, msg), which moves
 * the work to the main thread when needed.
 */
package app.executor.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import com.ka.baselib.BaseKAApplication

/**
 * Logging (e and log go to android.util.Log) and short toasts (info, warning, error, show*),
 * shown on the application context and posted to the main thread when called from another one.
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun e(msg: String?) {
        // A null message logs as the text "null".
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun info(msg: String?) {
        Log.i(TAG, msg.toString())
        show(msg)
    }

    @JvmStatic
    fun warning(msg: String?) {
        Log.w(TAG, msg.toString())
        show(msg)
    }

    @JvmStatic
    fun error(msg: String?) {
        Log.e(TAG, msg.toString())
        show(msg)
    }

    @JvmStatic
    fun show(context: Context, msg: String?) {
        // Null or empty text shows nothing.
        if (msg.isNullOrEmpty()) return
        // The application context outlives any screen, so the toast never holds an activity.
        val appContext = context.applicationContext ?: context
        val toast = Runnable { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
        // A toast needs a looper thread, so off the main thread it is posted to a new main-looper
        // Handler and appears a little later.
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
    }

    @JvmStatic
    fun show(msg: String?) {
        show(BaseKAApplication.getInstance(), msg)
    }

    @JvmStatic
    fun showToastRes(@StringRes resId: Int) {
        show(BaseKAApplication.getInstance().getString(resId))
    }
}
