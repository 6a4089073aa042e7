/*
 * Base for sign-in page layouts: it holds the activity and SDK helper that a subclass needs, and
 * supplies a default centred text link positioned in dp.
 */
package auth.ui

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * How the carrier's one-tap sign-in page looks; a subclass applies its settings in [show].
 */
abstract class AuthPageConfig(val activity: Activity, val authHelper: PhoneNumberAuthHelper) {

    abstract fun show()

    /**
     * The "other sign-in" link placed [marginTop] dp below the top of the page body.
     */
    open fun createOtherLoginView(marginTop: Int): View {
        val view = TextView(activity)
        view.text = "切换到其他方式"
        view.setTextColor(Color.parseColor("#999DAE"))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // RelativeLayout rules take effect only when the view is added to a RelativeLayout parent.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Converts dp to pixels and truncates: 40 dp at density 2.75 gives 110 px.
        params.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, marginTop.toFloat(), activity.resources.displayMetrics
        ).toInt()
        view.layoutParams = params
        // Centres the text within the view's own bounds.
        view.gravity = Gravity.CENTER
        return view
    }
}
