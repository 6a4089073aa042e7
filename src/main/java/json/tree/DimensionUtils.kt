/*
 * Converts dp to pixels using the context's display metrics, dropping any fraction by truncation.
 */
package json.tree

import android.content.Context
import android.util.TypedValue

object DimensionUtils {

    fun dpToPx(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }
}
