/*
 * Creates the tag views used for single selection. Each view shows the entity name on the
 * selector_tag_bg background, with centred 16dp text and 20dp horizontal and 13dp vertical
 * padding. The text colour is white when the new view reports checked and black otherwise.
 */
package com.ka.baselib.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.executor.util.DensityUtils
import cn.braretro.widget.flowlayout.FlowLayout
import cn.braretro.widget.flowlayout.TagAdapter
import cn.braretro.widget.flowlayout.TagView
import com.ka.baselib.R
import com.ka.baselib.entity.TagEntity

class CheckableTagAdapter(private val list: List<TagEntity<*>>?) : TagAdapter<TagEntity<*>>(list) {

    override fun createTagView(parent: FlowLayout, position: Int, entity: TagEntity<*>?): View {
        val textView = TagView(parent.context)
        textView.setBackgroundResource(R.drawable.selector_tag_bg)
        textView.text = entity?.name
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // dp2px converts 20dp and 13dp into pixels for the current screen density, so the spacing
        // scales across devices.
        val padding = DensityUtils.dp2px(parent.context, 20f)
        val vPadding = DensityUtils.dp2px(parent.context, 13f)
        textView.setPadding(padding, vPadding, padding, vPadding)
        if (textView.isChecked) {
            textView.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
        } else {
            textView.setTextColor(ContextCompat.getColor(parent.context, R.color.text_black))
        }
        return textView
    }
}
