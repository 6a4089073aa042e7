/*
 * Shows the cached patient's avatar and name, and opens the basic info, report data and settings
 * screens from three setting bars. Each resume refetches the user through HomeViewModel. A
 * successful result is saved to UserCache and the header is then redrawn from that cache, while a
 * failure goes to the base result handler and leaves the old values on screen.
 */
package com.ka.patient.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.router.RouteNavigator
import com.ka.baselib.base.IBaseLazyFragment
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.GlideUtils
import com.ka.patient.databinding.FragmentMineBinding

class MineFragment : IBaseLazyFragment<HomeViewModel,FragmentMineBinding>(){

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach, which runs before onResume calls fetchUserInfo on it.
        initViewModel(HomeViewModel::class.java)
    }

    override fun isImmersionEnabled() = false

    override fun initView() {
        updateUserInfo()
        viewBinding.toolbar.navigationIcon = null
        viewBinding.basicInfoBar.setOnSettingBarClickListener {
            RouteNavigator.navigateToBasicInfo(it.context,true, UserCache.getUserInfo())
        }
        viewBinding.dataBar.setOnSettingBarClickListener {
            RouteNavigator.navigateToReportData( it.context, "")
        }
        viewBinding.settingBar.setOnSettingBarClickListener {
            RouteNavigator.navigateToSettings(it.context)
        }
    }

    fun updateUserInfo(){
        // A null user or avatar gives the loader an empty path instead of null.
        GlideUtils.loadHeaderImage(UserCache.getUserInfo()?.headImg ?: "", viewBinding.avatarImage)
        viewBinding.nameText.text = UserCache.getUserInfo()?.name
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the header is refreshed each time the
        // screen is shown again.
        viewModel.fetchUserInfo()
    }

    override fun initData() {}

    override fun initListener() {
        viewModel.userInfo.observe(this){
            if (handleSuccess(it)){
                UserCache.saveUserInfo(it.data)
                updateUserInfo()
            }else{
                handleResult(it)
            }
        }
    }

    override fun onLazyLoad() {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMineBinding = FragmentMineBinding.inflate(inflater,container,false)
}
