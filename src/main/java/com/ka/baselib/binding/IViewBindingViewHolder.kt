/*
 * ViewHolder whose item view is the binding's root; the binding stays reachable through a field or
 * a getter.
 */
package com.ka.baselib.binding

import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder
 */
class IViewBindingViewHolder<VBI, D>(viewBinding: IViewBinding<VBI, D>) : RecyclerView.ViewHolder(viewBinding.root) {

    @JvmField
    var viewBinding: IViewBinding<VBI, D> = viewBinding

    fun getViewBinding(): IViewBinding<VBI, D> {
        return viewBinding
    }

}
