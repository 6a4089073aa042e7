/*
 * Exposes the View.clicks extension as a static method for Java callers.
 */
package app.executor.util

import android.view.View
import io.reactivex.rxjava3.core.Observable

object ClickUtils {
    /** Same stream as view.clicks(). */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
