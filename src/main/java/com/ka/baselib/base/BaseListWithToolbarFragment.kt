/*
 * Fragment base that inflates a toolbar layout and puts the list_refresh layout inside its frame
 * holder. Subclasses get a refreshable list under a toolbar whose navigation button calls the host
 * activity's onBackPressed.
 */
package com.ka.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import cn.braretro.base.BaseViewModel

import com.ka.baselib.R

import com.gyf.immersionbar.ImmersionBar

open class BaseListWithToolbarFragment<Q : BaseViewModel> : IBaseFragment<Q>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val baseView = inflater.inflate(
            R.layout.activity_with_toolbar_layout,
            container, false
        )
        val frameLayout = baseView.findViewById<FrameLayout>(R.id.frame_holder)
        val toolbar = baseView.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { v: View ->
            onNavigationBack(v)
        }
        // Passing frameLayout as root attaches the list layout to it at once. The returned view is
        // discarded, and the outer baseView is what gets returned.
        inflater.inflate(
            R.layout.list_refresh,
            frameLayout
        )
        return baseView
    }

    override fun initImmersionBar() {
        // keyboardEnable lets the bar adjust the layout when the soft keyboard opens. Dark status
        // bar font suits a light title bar.
        ImmersionBar.with(this)
            .titleBar(R.id.appbar)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .navigationBarWithKitkatEnable(false)
            .init()
    }

    private fun onNavigationBack(v: View) {
        hostActivity.onBackPressed()
    }
}
