/*
 * Callbacks from a bottom list dialog; data is nullable, so handle the case of no choice.
 */
package com.ka.baselib.widget

import android.view.View
import com.ka.baselib.entity.ItemEntity

/**
 * Choices of a bottom list dialog: a row tapped, or the dialog confirmed with the current choice.
 */
interface OnBottomItemListener {
    fun onItem(view: View, data: ItemEntity?)

    fun onCompleted(view: View, data: ItemEntity?)
}
