/*
 * Collects a display name and header image for the cached user and submits them as basic profile
 * info. Text edits and upload results write straight into the view model's cachedUser, so that
 * object is the shared state the submit button reads and that is saved locally after success. A
 * picked image arrives through headImage, is shown at once and then uploaded, and a successful
 * upload stores the returned key on cachedUser. After a successful update the fragment opens the
 * next screen, chosen by whether the application is in patient mode.
 */
package com.ka.user.ui.material.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.throttleClicks
import app.executor.util.clicks
import app.executor.util.textChanges
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.GlideUtils
import com.ka.baselib.ext.OperationManager
import com.ka.user.databinding.FragmentMaterialBinding
import com.ka.user.ui.doctor.DoctorOfficeActivity
import com.ka.user.ui.material.MaterialBirActivity

class MaterialFragment : IBaseViewBindingFragment<MaterialViewModel, FragmentMaterialBinding>() {

    companion object {
        fun newInstance(): MaterialFragment {
            val fragment = MaterialFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created here in onAttach, the earliest of these callbacks, whereas
        // MaterialTargetFragment creates it inside initView.
        initViewModel(MaterialViewModel::class.java)
    }

    override fun initView() {
        viewBinding.ivHeader.throttleClicks {
            OperationManager.getInstance().toBottomMenu(hostActivity)
        }

        subscribeTo(viewBinding.etName.textChanges()) {
            // Each edit stores the trimmed text on cachedUser; if cachedUser is null the text is
            // dropped and the submit check later sees an empty name.
            viewModel.cachedUser?.name = it.trim()
        }

        subscribeTo(viewBinding.btnOk.clicks()) {
            // Both values fall back to empty strings, so a null cachedUser gives an empty name and
            // the request below is never sent.
            val name: String = viewModel.cachedUser?.name ?: ""
            val headImage: String = viewModel.cachedUser?.headImg ?: ""
            if (name.isEmpty()) {
                showToast("请输入用户名")
                return@subscribeTo
            }
            viewModel.setUpdateBaseInfo(mutableMapOf<String, Any>().apply {
                put("name", name)
                // An empty header key is sent as the literal value default rather than left out,
                // so a user who never uploaded a picture still sends headImg.
                if (headImage.isNotEmpty())
                    put("headImg", headImage)
                else
                    put("headImg", "default")
            })
        }
    }


    override fun initData() {
        GlideUtils.loadHeaderImage(viewModel.cachedUser?.headImg ?: "", viewBinding.ivHeader)
        // The phone number is used only when the name is null; an empty name is shown as empty.
        viewBinding.etName.setText(viewModel.cachedUser?.name ?: viewModel.cachedUser?.phone)
        if (BaseKAApplication.getInstance().isPatient()) {
            viewBinding.tvNameTag.text = "在定制康复方案前"
        } else {
            viewBinding.tvNameTag.text = "在管理患者前"
        }
    }

    override fun initListener() {
        // The picked image is displayed before its upload starts; cachedUser.headImg changes only
        // when uploadImage later reports success.
        viewModel.headImage.observe(this) {
            GlideUtils.loadHeaderImage(it, viewBinding.ivHeader)
            viewModel.setUploadImage(it)
        }

        viewModel.updateBaseInfo.observe(this) {
            handleLoading(it)
            // On success the edited cachedUser is persisted before navigating, so the saved user
            // matches what was just sent to the server.
            if (handleSuccess(it)) {
                /**保存本地**/
                UserCache.saveUserInfo(viewModel.cachedUser)
                if (BaseKAApplication.getInstance().isPatient()) {
                    MaterialBirActivity.start(hostActivity)
                } else {
                    DoctorOfficeActivity.start(hostActivity)
                }

            } else {
                handleResult(it)
            }
        }

        /**
         * 图片上传结果
         */
        viewModel.uploadImage.observe(this) {
            handleLoading(it)
            if (handleSuccess(it)) {
                viewModel.cachedUser?.apply {
                    // The uploaded key, not the local image, becomes headImg, and that key is what
                    // the submit button sends.
                    headImg = it.data?.osskey.toString()
                }
            } else {
                handleResult(it)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMaterialBinding {
        return FragmentMaterialBinding.inflate(inflater, container, attachToRoot)
    }

    override fun isImmersionEnabled(): Boolean {
        return false
    }
}
