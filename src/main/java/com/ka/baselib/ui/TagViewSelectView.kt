/*
 * Wraps a TagFlowLayout in a view binding and fills it in one of three modes: display-only tags,
 * single selection with CheckableTagAdapter, or multi-selection with PlainTagAdapter. Each entry
 * point first configures the layout's selection settings, then installs an adapter and marks the
 * preselected tags, and finally adds the binding root to container. Because every entry point adds
 * the same root, one instance should take only one of them. Inside each mode, a null or empty list
 * leaves the layout without an adapter.
 */
package com.ka.baselib.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.braretro.widget.flowlayout.FlowLayout
import cn.braretro.widget.flowlayout.TagAdapter
import cn.braretro.widget.flowlayout.TagFlowLayout
import cn.braretro.widget.flowlayout.TagView
import com.ka.baselib.R
import com.ka.baselib.binding.BaseViewBinding
import com.ka.baselib.databinding.ViewTagSelectBinding
import com.ka.baselib.entity.TagEntity

class TagViewSelectView<T>(parent: ViewGroup) : BaseViewBinding<ViewTagSelectBinding, Any?>(parent) {
    /**
     * Untyped entry from the base class. The unchecked cast assumes the data is a list of
     * TagEntity<T> or null.
     */
    override fun bindUI(data: Any?) {
        bindUI(data as List<TagEntity<T>>?)
    }

    override val root: View
        get() = binding.root

    /**
     * Display mode turns the auto select effect off, while the single and multi modes turn it on.
     */
    fun bindUI(data: List<TagEntity<T>>?) {
        super.bindUI(data)
        binding.tagFlowLayout.setAutoSelectEffect(false)
        bindTagAdapter(data)
        container.addView(binding.root)
    }

    /**
     * A max select count of 1 makes this a single choice, and tag taps go to the given click
     * listener.
     */
    fun initSingleSelect(
            selectedEntity: TagEntity<T>?,
            data: ArrayList<TagEntity<T>>,
            onTagClickListener: TagFlowLayout.OnTagClickListener) {
        binding.tagFlowLayout.setMaxSelectCount(1)
        binding.tagFlowLayout.setAutoSelectEffect(true)
        binding.tagFlowLayout.setSelectFirst(true)
        binding.tagFlowLayout.setOnTagClickListener(onTagClickListener)
        bindSingleAdapter(selectedEntity, data)
        container.addView(binding.root)
    }

    fun initMultiSelect(
            selectedList: List<TagEntity<T>>?,
            data: List<TagEntity<T>>?,
            onSelectListener: TagFlowLayout.OnSelectListener) {
        // The max count equals the number of tags, so any or all of them can be chosen. With null
        // data it falls back to 1, although bindMultiAdapter then binds nothing.
        binding.tagFlowLayout.setMaxSelectCount(data?.size ?: 1)
        binding.tagFlowLayout.setAutoSelectEffect(true)
        binding.tagFlowLayout.setSelectFirst(true)
        binding.tagFlowLayout.setOnSelectListener(onSelectListener)
        bindMultiAdapter(selectedList, data)
        container.addView(binding.root)

    }

    /**
     * Inflates without attaching to the parent, because the entry methods add the root to
     * container themselves.
     */
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup) {
        binding = ViewTagSelectBinding.inflate(inflater, parent, false)
    }

    fun bindTagAdapter(list: List<TagEntity<T>>?) {
        if (null != list && !list.isEmpty()) {
            binding.tagFlowLayout
                    .setAdapter(object : TagAdapter<TagEntity<T>>(list) {
                        override fun createTagView(parent: FlowLayout?,
                                                   position: Int,
                                                   entity: TagEntity<T>?): View {
                            // These colour and margin settings on the layout run again for every
                            // tag view created, not once per bind.
                            binding.tagFlowLayout
                                    .setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
                            binding.tagFlowLayout
                                    .setDefTextColor(ContextCompat.getColor(context, R.color.white))
                            binding.tagFlowLayout.setDefMargin(2.5f)

                            val textView = TagView(parent?.context)
                            textView.setBackgroundResource(R.drawable.selector_tag_bg)
                            textView.setTextColor(Color.parseColor("#FFFFFF"))
                            textView.text = entity?.name
                            textView.gravity = Gravity.CENTER
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                            // This padding is in raw pixels, unlike the dp-based padding in the
                            // two adapter classes, so it shrinks on denser screens.
                            textView.setPadding(20, 3, 20, 3)
                            return textView
                        }

                    })
        }
    }


    fun bindSingleAdapter(selectedEntity: TagEntity<T>?, list: List<TagEntity<T>>?) {
        if (null != list && !list.isEmpty()) {
            binding.tagFlowLayout
                    .setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tagFlowLayout
                    .setDefTextColor(ContextCompat.getColor(context, R.color.text_black))

            val adapter = CheckableTagAdapter(list)
            binding.tagFlowLayout.setAdapter(adapter)

            when (selectedEntity) {
                // When there is no preselected entity, the first tag, index 0, is selected.
                null -> adapter.setSelectedList(0)
                else -> {
                    // Matches by name, not identity. Each index whose name matches is passed to
                    // setSelectedList in turn, and a name with no match makes no call.
                    list.forEachIndexed { index, tagEntity -> if (tagEntity.name == selectedEntity.name) adapter.setSelectedList(index) }
                }
            }
        }
    }

    fun bindMultiAdapter(selectedList: List<TagEntity<T>>?, list: List<TagEntity<T>>?) {
        if (null != list && !list.isEmpty()) {
            binding.tagFlowLayout
                    .setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tagFlowLayout
                    .setDefTextColor(ContextCompat.getColor(context, R.color.text_black))
            binding.tagFlowLayout.setDefMargin(10f)

            val adapter = PlainTagAdapter(list)
            binding.tagFlowLayout.setAdapter(adapter)

            // For each tag, looks up a selected entry with the same name. For example, tags [A, B,
            // C] with selectedList [C, A] call setSelectedList(0) and then setSelectedList(2), one
            // call per matching index.
            list.forEachIndexed { index, tagEntity ->
                val selectedTag = selectedList?.lastOrNull {
                    it.name == tagEntity.name
                }
                if (selectedTag != null) adapter.setSelectedList(index)
            }
        }
    }
}
