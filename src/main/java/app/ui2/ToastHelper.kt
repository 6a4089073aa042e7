package app.ui2

import android.content.Context
import app.executor.util.LogUtils

/** Short toasts on the given context's application. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        LogUtils.show(context, msg)
    }
}
