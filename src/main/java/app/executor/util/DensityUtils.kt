/*
 * Groups unrelated static helpers: dp-to-pixel rounding, layout scaling to a 360dp design width,
 * package version lookup, showing the keyboard, colour lookup and lenient integer parsing.
 */
package app.executor.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat

/**
 * Pixel conversion, app version and small view helpers.
 */
object DensityUtils {
    /** Width, in dp, of the screen the layouts were drawn for; adaptView scales from it. */
    private const val DESIGN_WIDTH_DP = 360f

    /** Rounded to the nearest pixel; a null context uses the system display metrics. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.625 is 7.875,
        // plus 0.5 gives 8.375, so the result is 8.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Scales the view's fixed width and height (MATCH_PARENT and WRAP_CONTENT are kept) by the
     * ratio of the screen width to a 360dp design width.
     */
    @JvmStatic
    fun adaptView(view: View) {
        val params = view.layoutParams ?: return
        val metrics = view.resources.displayMetrics
        // Screen width in dp divided by 360: 1440 pixels at density 3.5 is about 411dp, a scale
        // near 1.14, so a width of 100 becomes 114.
        val scale = metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP
        // Only positive sizes are scaled, which skips MATCH_PARENT and WRAP_CONTENT because both
        // are negative. Each call multiplies the current size again, so calling this twice on one
        // view compounds the factor.
        if (params.width > 0) params.width = (params.width * scale).toInt()
        if (params.height > 0) params.height = (params.height * scale).toInt()
        view.layoutParams = params
    }

    @JvmStatic
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun versionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    /** Focuses the view and asks the input method to show the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The trimmed text as an Int; null or text that is not a whole number gives 0. */
    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
