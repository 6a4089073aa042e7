/*
 * Callback for a tapped row, receiving its view and item as Any.
 */
package com.ka.motion.ui.pop

import android.view.View

interface OnItemListener {
    fun onItem(view: View, data: Any)
}
