/*
 * Creates the tag views used for multi-selection. The layout matches CheckableTagAdapter: centred
 * 16dp text with 20dp and 13dp padding converted by dp2px. The background is the selector_tag_bg_
 * drawable instead.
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

class PlainTagAdapter(private val list: List<TagEntity<*>>?) : TagAdapter<TagEntity<*>>(list) {

    override fun createTagView(parent: FlowLayout, position: Int, entity: TagEntity<*>?): View {
        val textView = TagView(parent.context)
        textView.setBackgroundResource(R.drawable.selector_tag_bg_)
        textView.text = entity?.name
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        val padding = DensityUtils.dp2px(parent.context, 20f)
        val vPadding = DensityUtils.dp2px(parent.context, 13f)
        textView.setPadding(padding, vPadding, padding, vPadding)
        // The colour is set once at creation and does not check isChecked, unlike in
        // CheckableTagAdapter.
        textView.setTextColor(ContextCompat.getColor(parent.context, R.color.text_black))
        return textView
    }
}
