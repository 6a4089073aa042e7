/*
 * Adapter whose view types and layouts come from a replaceable ItemViewTypeMapper and whose rows
 * are bound by a caller-supplied binder function. getDefItemViewType asks the delegate for the
 * type at a position, createItemView maps that type to a layout, and bindItem hands the holder,
 * item and position to binder, which must be set before any row is bound.
 */
package cn.braretro.widget.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.adapter.viewtype.ItemViewTypeMapper

import cn.braretro.widget.recycler.entity.MultiItemEntity

import com.joker.core.recycler.BaseListAdapter

/**
 * 可以根据ViewType使用条件渲染多布局数据类型的适配器
 * @param T         item 数据类型
 */
open class MultiDelegateAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(data: List<T>? = null) : BaseListAdapter<T, VH>(0, data) {

    /**
     * Defaults to a mapper that reads itemType from MultiItemEntity items.
     */
    var delegate: ItemViewTypeMapper<T>? = ItemTypeResolver()

    //定义一个高阶函数，绑定列表项
    lateinit var binder: (VH, T, Int) -> Unit

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // With delegate set to null, every row inflates layoutResId.
        val layoutId = delegate?.mapViewType(viewType) ?: layoutResId
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    override fun getDefItemViewType(position: Int): Int {
        return delegate?.getItemViewType(data, position) ?: super.getDefItemViewType(position)
    }

    override fun bindItem(holder: VH, item: T, position: Int) {
        if (!::binder.isInitialized) {
            throw RuntimeException("MultiDelegateAdapter binder is not init")
        }
        binder.invoke(holder, item, position)
    }

    // 数据项为 MultiItemEntity 时使用其 itemType，否则为无效类型 -255
    private class ItemTypeResolver<T> : ItemViewTypeMapper<T>() {
        override fun getViewTypeOf(item: T): Int = when (item) {
            is MultiItemEntity -> item.itemType
            else -> -255
        }
    }
}
