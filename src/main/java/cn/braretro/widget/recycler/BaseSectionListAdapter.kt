/*
 * Adds section headers to the multi-layout adapter: items whose isHeader is true get view type
 * -221, their holders span the full row, and binding sends them to bindSectionHeader while all
 * other rows bind through the parent.
 */
package cn.braretro.widget.recycler

import android.view.ViewGroup

import cn.braretro.widget.recycler.entity.SectionEntity

/**
 * 分组布局列表框架
 */
abstract class BaseSectionListAdapter<T : SectionEntity, VH : BaseViewHolder> : BaseMultiListAdapter<T, VH>() {


    // 分组头使用 ViewType -221
    override fun getDefItemViewType(position: Int) =
        if (getItem(position)?.isHeader == true) -221 else super.getDefItemViewType(position)

    override fun isSupportedViewType(type: Int) = super.isSupportedViewType(type) || type == -221

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateViewHolder(parent, viewType).apply {
            if (viewType == -221) {
                // The span is set once at creation, since a holder keeps its view type while it is
                // reused.
                setFullSpan(this)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == -221) {
            // The header is looked up and reported at getRealPosition(position), not at the raw
            // adapter position.
            val currentPosition = getRealPosition(position)
            bindSectionHeader(holder, getItem(currentPosition) as T, currentPosition)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * @param holder        ViewHolder
     * @param item    分组数据
     * @param headerPosition 分组头在数据中的位置
     */
    abstract fun bindSectionHeader(holder: BaseViewHolder, item: T, headerPosition: Int)
}
