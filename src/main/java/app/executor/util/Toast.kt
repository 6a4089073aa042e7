/*
 * Fragment shortcut for a LogUtils toast that uses the fragment's context while the fragment is
 * attached.
 */
package app.executor.util

import androidx.fragment.app.Fragment

/** A short toast; nothing is shown once the fragment is detached. */
fun Fragment.toast(msg: String) {
    context?.let { LogUtils.show(it, msg) }
}
