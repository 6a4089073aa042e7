/*
 * Picks each row's layout from its item's itemType: getDefItemViewType reads the type, and
 * createItemView looks up the layout registered for that type in layoutIdMap, so every type must
 * be registered before rows are created.
 */
package cn.braretro.widget.recycler

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.braretro.widget.recycler.entity.MultiItemEntity

import com.joker.core.recycler.BaseListAdapter

/**
 * 多布局列表框架
 */
abstract class BaseMultiListAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: List<T>? = null) : BaseListAdapter<T, VH>(0, data) {

    /**
     * 布局资源ID Map,使用前必须添加布局
     */
    val layoutIdMap: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) { SparseIntArray() }


    // 没有数据项时返回无效 ViewType -255
    override fun getDefItemViewType(position: Int) = getItem(position)?.itemType ?: -255


    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // 未注册的 ViewType 得到无效资源ID -404
        val layoutResId = layoutIdMap.get(viewType, -404)
        // If viewType was never registered, -404 reaches inflate as the resource ID.
        return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    }
}
