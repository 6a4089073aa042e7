/*
 * initView fills the pager and the bar from the same titles list, so pager position, menu item id
 * and title stay aligned by index. initListener subscribes to the close event for as long as the
 * activity's lifecycle lasts.
 */
package com.ka.patient.ui

import android.view.LayoutInflater
import android.view.Menu
import cn.braretro.base.BaseViewModel
import cn.braretro.base.FragmentAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.patient.databinding.ActivityMainBinding
import com.ka.patient.ui.home.HomeFragment
import com.ka.patient.ui.home.MineFragment

/**
 * The main screen: a bottom bar over the home and mine pages. It closes when the user signs out.
 */
@Route(path = "/main_patient/patient")
class MainActivity : IBaseViewBindingActivity<BaseViewModel, ActivityMainBinding>() {

    private val titles = listOf("首页", "我的")

    override fun initView() {
        viewBinding.viewPager.adapter =
            FragmentAdapter(supportFragmentManager, listOf(HomeFragment(), MineFragment()), titles)
        // A limit equal to the page count (2) keeps both fragments alive while the other page is
        // shown.
        viewBinding.viewPager.offscreenPageLimit = titles.size
        // Each item's id and order are its index, so item 1 maps to pager page 1. The fragment
        // list above must keep the same order as titles.
        titles.forEachIndexed { index, title -> viewBinding.bottomBar.menu.add(Menu.NONE, index, index, title) }
        viewBinding.bottomBar.setOnNavigationItemSelectedListener { item ->
            viewBinding.viewPager.currentItem = item.itemId
            true
        }
    }

    override fun initListener() {
        // The posted Boolean is not read, so any event on this key, true or false, finishes the
        // activity.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_MAIN, Boolean::class.java).observe(this) {
            finish()
        }
    }

    override fun initData() {}

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(inflater)
}
