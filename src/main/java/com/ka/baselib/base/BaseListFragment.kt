/*
 * Lazily loaded list fragment that wraps its binding root in a RefreshListView with refresh and
 * load more turned off, and applies an immersive status bar. When a load fails and the list has no
 * items, it shows an empty view with a retry button.
 */
package com.ka.baselib.base

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import app.ui.refresh.RefreshListView

import cn.braretro.base.BaseViewModel

import com.ka.baselib.R

import com.gyf.immersionbar.ImmersionBar

abstract class BaseListFragment<Q : BaseViewModel, V : ViewBinding> : IBaseLazyFragment<Q, V>() {
    lateinit var refreshManager: RefreshListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isImmersionEnabled()) initImmersionBar()
    }

    override fun initView() {
        // refreshManager is lateinit, so onLoadError throws if it runs before initView.
        refreshManager = RefreshListView(binding.root)
        refreshManager.setRefreshEnabled(false)
        refreshManager.setLoadMoreEnabled(false)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.appbar).statusBarDarkFont(true).init()

    }

    override fun isImmersionEnabled(): Boolean {
        return true
    }

    override fun onLoadError(code: Int, error: String) {
        refreshManager.finishLoading()
        refreshManager.setLoadingVisible(false)
        // Codes 10001 to 10003 skip the empty view and go straight to the parent handler. The same
        // happens when there is no recycler view or no adapter.
        if (code != 10001 && code != 10002 && code != 10003
            && (refreshManager.recyclerView != null) && (refreshManager.recyclerView
                .adapter != null)
        ) {
            val itemCount = refreshManager.recyclerView
                .adapter?.itemCount ?: 0
            // The error view replaces only an empty list. If items exist, they stay visible and
            // the parent handles the error. The retry button calls refreshData.
            if (itemCount <= 0) {
                refreshManager.setEmptyVisible(true)
                refreshManager.showEmptyView(
                    error,
                    R.mipmap.icon_no_net,
                    "刷新"
                ) { _: Any? ->
                    refreshManager.refreshData()
                }
                return
            }
        }
        super.onLoadError(code, error)
    }

    override fun onLazyLoad() {}
}
