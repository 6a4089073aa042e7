/*
 * Shows a patient's profile as read-only bars. initView sets the toolbar and hides every bar's
 * arrow. initData picks one profile, either from the extras or from the user cache, and writes
 * each of its fields into a bar and the avatar.
 */
package com.ka.patients.ui

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.UserInfoEntity
import com.ka.baselib.ext.GlideUtils
import com.ka.patients.R
import com.ka.patients.databinding.ActivityPatientBasicInfoBinding

/**
 * 基本信息：shows the profile passed by RouteNavigator.navigateToBasicInfo; nothing is edited here.
 */
@Route(path = "/patient/basicInfo")
class PatientBasicInfoActivity : IBaseViewBindingActivity<PatientsViewModel, ActivityPatientBasicInfoBinding>() {

    /**
     * True when the patient opens their own info (MineFragment), false from PatientDetailsActivity.
     */
    @JvmField @Autowired(name = "KEY_IS_PATIENT")
    var isPatient: Boolean = false

    /**
     * Read from the KEY_INFO extra; null when the caller passed none.
     */
    @JvmField @Autowired(name = "KEY_INFO")
    var userInfo: UserInfoEntity? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityPatientBasicInfoBinding {
        return ActivityPatientBasicInfoBinding.inflate(inflater)
    }

    override fun initView() {
        setDarkToolbarTitle(getString(R.string.text_mine_basic_info))
        toolbar?.setNavigationOnClickListener { onBackPressed() }

        // The bars only show values, so none of them shows an arrow.
        listOf(
            viewBinding.barName, viewBinding.barGender, viewBinding.barBirth, viewBinding.barBodyHeight,
            viewBinding.barBodyWeight, viewBinding.barBMI, viewBinding.barMedicalHistory,
            viewBinding.barMedicationHistory
        ).forEach { it.setArrowVisible(false) }
    }

    override fun initListener() {
    }

    /**
     * When no profile was passed and isPatient is false, info is null: every bar gets null content
     * and the avatar gets an empty path.
     */
    override fun initData() {
        // The patient's own info falls back to the cached user when none was passed.
        val info = userInfo ?: if (isPatient) UserCache.getUserInfo() else null
        // An empty path is passed when there is no head image, so the loader always receives a
        // non-null string.
        GlideUtils.loadHeaderImage(info?.headImg ?: "", viewBinding.imgAvatar)
        viewBinding.barName.setBarContent(info?.name)
        viewBinding.barGender.setBarContent(info?.getSexName())
        viewBinding.barBirth.setBarContent(info?.birthday)
        // Only positive values get a unit. A height of 0 or less, or none at all, gives the bar
        // null content, so no 0cm text is shown.
        viewBinding.barBodyHeight.setBarContent(info?.height?.takeIf { it > 0 }?.let { "${it}cm" })
        viewBinding.barBodyWeight.setBarContent(info?.weight?.takeIf { it > 0 }?.let { "${it}kg" })
        // BMI follows the same positive-only rule but is shown bare, without a unit.
        viewBinding.barBMI.setBarContent(info?.bmi?.takeIf { it > 0 }?.toString())
        viewBinding.barMedicalHistory.setBarContent(info?.diseaseHis)
        viewBinding.barMedicationHistory.setBarContent(info?.medicineHis)
    }
}
