/*
 * Callback that hands a view and an ItemEntity to its implementer.
 */
package com.ka.motion.ui.pop

import android.view.View
import com.ka.baselib.entity.ItemEntity

interface OnPopupListener {
    fun onPopup(view: View, data: ItemEntity)
}
