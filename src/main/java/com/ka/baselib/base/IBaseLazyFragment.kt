/*
 * Delays a fragment's first data load until its view exists and it is visible to the user, and
 * calls onLazyLoad at most once.
 */
package com.ka.baselib.base

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import cn.braretro.base.BaseViewModel

abstract class IBaseLazyFragment<Q : BaseViewModel, V: ViewBinding> : IBaseViewBindingFragment<Q, V>() {
    var visibleToUser = false
    var viewCreated = false
    var loaded = false

    /**
     * Loading starts only from here. A page that is already visible when its view is created loads
     * on its next visible hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            visibleToUser = true
            onVisible()
        } else {
            visibleToUser = false
            onInvisible()
        }
    }

    abstract fun onLazyLoad()

    // True once the view exists and the page is visible, unless already loaded
    fun isLoadable(): Boolean {
        return viewCreated && visibleToUser && !loaded
    }

    fun onVisible() {
        if (isLoadable()) {
            // Set before onLazyLoad, so a visible hint that arrives during loading cannot start a
            // second load.
            loaded = true
            onLazyLoad()
        }
    }

    fun onInvisible() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }
}
