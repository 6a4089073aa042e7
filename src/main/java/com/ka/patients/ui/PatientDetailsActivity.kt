/*
 * Shows a patient's avatar, name, gender and age, and sends taps on each settings row to another
 * routed screen or a web page. The patient arrives either ready-made through the "KEY_INFO" route
 * extra or is fetched by "KEY_ID" through PatientsViewModel, whose detailResult is observed and
 * then bound to the views. The viewModel is created in initView and used by initData and
 * initListener, so initView has to run first. Every row reads userInfo only when it is tapped, so
 * until the data loads, taps pass an empty ID or a null URL.
 */
package com.ka.patients.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import app.executor.util.LogUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserInfoEntity
import com.ka.baselib.ext.GlideUtils
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.baselib.web.WebViewActivity
import com.ka.patients.databinding.ActivityPatientDetailsBinding
import app.router.RouteNavigator

@Route(path = "/patient/details")
class PatientDetailsActivity : IBaseViewBindingActivity<PatientsViewModel, ActivityPatientDetailsBinding>() {

    @JvmField @Autowired(name = "KEY_INFO")
    var userInfo: UserInfoEntity? = null

    /**
     * This is read only when userInfo is null. If it is empty, no request is made.
     */
    @JvmField @Autowired(name = "KEY_ID")
    var patientId: String = ""

    override fun inflateBinding(inflater: LayoutInflater): ActivityPatientDetailsBinding {
        return ActivityPatientDetailsBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // This must happen before initData and initListener touch viewModel.
        initViewModel(PatientsViewModel::class.java)

        setDarkToolbarTitle("")
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

        viewBinding.btnBasicInfo.setOnSettingBarClickListener {
            RouteNavigator.navigateToBasicInfo(this, false, userInfo)
        }

        viewBinding.btnData.setOnSettingBarClickListener {
            // An empty ID is passed when the patient is not loaded yet, and the same holds for the
            // other ID-based rows.
            RouteNavigator.navigateToReportData(this, userInfo?.id ?: "")
        }

        viewBinding.btnTestReport.setOnSettingBarClickListener {
            //跳转H5页面
            WebViewActivity.jumpToWeb(this, userInfo?.testReportUrl, isBlack = true)
        }

        viewBinding.btnPrescriptionReport.setOnSettingBarClickListener {
            //跳转H5页面
            WebH5ViewActivity.jumpToWebShowBtn(this, BannerJumpType.URL, userInfo?.prescriptionReportUrl, "运动处方")
        }

        viewBinding.btnSportsRecord.setOnSettingBarClickListener {
            RouteNavigator.navigateToMotionReport(this, userInfo?.id ?: "")
        }

        viewBinding.btnPrescriptionMade.setOnSettingBarClickListener {
            RouteNavigator.navigateToPrescriptionMade(this, userInfo?.id ?: "")
        }

        viewBinding.btnSportsPrescription.setOnSettingBarClickListener {
            // A missing userInfo or step counts as 0. For example, a step of 9 shows the message,
            // and a step of 10 or more opens the list.
            if ((userInfo?.step ?: 0) >= 10) {
                //跳转新增运动处方页面
                RouteNavigator.navigateToPrescriptionList(this, userInfo?.id ?: "")
            } else {
                //患者需要完成运动测试、才能新增处方
                LogUtils.show(this, "患者需要完成运动测试、才能新增处方")
            }
        }

        viewBinding.btnPrescriptionRecord.setOnSettingBarClickListener {
            //跳转修改处方页面：
            RouteNavigator.navigateToPrescriptionChange(this, userInfo?.id ?: "")
        }
    }

    override fun initData() {
        // Preloaded info is bound directly, so no request is sent.
        if (userInfo != null) {
            bindUserInfo()
        } else {
            // If both userInfo and patientId are empty, nothing is bound and the header stays
            // blank.
            if (!TextUtils.isEmpty(patientId)) {
                viewModel.requestDetail(patientId)
            }
        }
    }

    override fun initListener() {
        // A successful result replaces userInfo, so later row taps use the fetched patient.
        viewModel.detailResult.observe(this) {
            if (isSuccessResult(it)) {
                userInfo = it.data
                //绑定用户信息到UI
                bindUserInfo()
            } else {
                handleResult(it)
            }
        }
    }

    fun bindUserInfo() {
        GlideUtils.loadHeaderImage(userInfo?.headImg ?: "", viewBinding.imgAvatar)

        viewBinding.tvName.text = userInfo?.name ?: ""
        // Any value other than "male", including null, shows the female label.
        viewBinding.tvGender.text = if (userInfo?.gender == "male") "性别：男" else "性别：女"

        viewBinding.tvAge.text = "年龄：" + userInfo?.age
    }
}
