/*
 * Collects gender and birthday by writing them straight into viewModel.cachedUser as the user
 * taps, so that object holds the screen's state. OK validates both, sends them as a map through
 * setUpdateBaseInfo, and updateBaseInfo reports the outcome. On success the user is saved to
 * UserCache and MaterialTargetActivity opens; otherwise handleResult deals with the error. If
 * cachedUser is null, every ?. write is skipped and gender stays empty, so OK only shows the
 * gender toast.
 */
package com.ka.user.ui.material.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.executor.result.ApiResult
import app.ui.setVisibleOrInvisible
import app.ui.throttleClicks
import cn.braretro.widget.picker.CalendarView
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.DateEntity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.widget.DatePickerDialogFragment
import com.ka.user.R
import com.ka.user.databinding.FragmentMaterialBirBinding
import com.ka.user.ui.material.MaterialTargetActivity

/**
 * 填写生日性别
 *
 * */
class MaterialBirFragment : IBaseViewBindingFragment<MaterialViewModel, FragmentMaterialBirBinding>() {


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so viewModel exists before the view is created and initView reads it.
        initViewModel(MaterialViewModel::class.java)

    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): FragmentMaterialBirBinding {
        return FragmentMaterialBirBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {

        // Female is preselected when no gender is stored yet, so the icons below start with
        // female highlighted; a stored gender is kept.
        if (viewModel.cachedUser?.gender.isNullOrEmpty()) {
            viewModel.cachedUser?.gender = "female"
        }


        // Any stored value other than "male", for example "female" or an unexpected string, shows
        // female as selected.
        if (viewModel.cachedUser?.gender == "male") {
            updateMaleCheck(true)
            updateFemaleCheck(false)
        } else {
            updateMaleCheck(false)
            updateFemaleCheck(true)
        }

        viewBinding.etDate.text = viewModel.cachedUser?.birthday

        viewBinding.etDate.throttleClicks {
            // The picker opens on viewModel.birthday, the last picked date, not on the displayed
            // text.
            DatePickerDialogFragment
                .newInstance(viewModel.birthday)
                .setOnBottomItemListener(object : DatePickerDialogFragment.OnBottomItemListener {
                    override fun onCompleted(view: CalendarView, data: DateEntity?) {


                        // A null pick leaves the previous DateEntity, so the next dialog still
                        // starts from it.
                        if (data != null) {
                            viewModel.birthday = data
                        }

                        viewModel.cachedUser?.birthday = (data?.birthday).toString()

                        viewBinding.etDate.text = viewModel.cachedUser?.birthday
                    }
                })
                .show(childFragmentManager)
        }

        // Icons and cachedUser.gender are changed together so the display and the value sent on OK
        // always match.
        viewBinding.ivMale.throttleClicks {

            updateMaleCheck(true)
            updateFemaleCheck(false)
            viewModel.cachedUser?.gender="male"


        }

        viewBinding.ivFemale.throttleClicks {
            updateMaleCheck(false)
            updateFemaleCheck(true)
            viewModel.cachedUser?.gender="female"
        }


        viewBinding.btnOk.throttleClicks {
            // orEmpty turns a null user or field into "", which the checks below reject. Example:
            // cachedUser null gives gender "" and the toast "请选择性别".
            val gender=viewModel.cachedUser?.gender.orEmpty()
            val birthday=viewModel.cachedUser?.birthday.orEmpty()
            // Gender is checked before birthday, so at most one toast shows per tap.
            if(gender.isEmpty()){
                showToast("请选择性别")
                return@throttleClicks
            }

            if(birthday.isEmpty()){
                showToast("请选择生日")
                return@throttleClicks
            }


            // The keys "gender" and "birthday" name the fields sent to setUpdateBaseInfo.
            val map=mutableMapOf<String, String>()
            map["gender"]=gender
            map["birthday"] = birthday

            viewModel.setUpdateBaseInfo(map)
        }
    }


    /**
     * Selected shows the check mark and the light icon; unselected hides the mark with invisible,
     * keeping its layout space, and shows the grey icon.
     */
    private fun updateMaleCheck(check: Boolean) {
        viewBinding.ivCheckMale.setVisibleOrInvisible(check)
        if (check) {
            viewBinding.ivMale.setImageResource(R.mipmap.icon_male_light)
        } else {
            viewBinding.ivMale.setImageResource(R.mipmap.icon_male_grey)
        }
    }

    private fun updateFemaleCheck(check: Boolean) {
        viewBinding.ivCheckFemale.setVisibleOrInvisible(check)
        if (check) {
            viewBinding.ivFemale.setImageResource(R.mipmap.icon_female_light)
        } else {
            viewBinding.ivFemale.setImageResource(R.mipmap.icon_female_grey)
        }

    }

    override fun initData() {
    }

    override fun initListener() {


        // Each emission of the update result goes through onUpdateResult, including loading
        // states.
        viewModel.updateBaseInfo.observe(this) {
            onUpdateResult(it)
        }
    }

    /**
     * handleLoading runs for every state first; only a state handleSuccess accepts leads on to the
     * next step.
     */
    private fun onUpdateResult(it: ApiResult<*>) {
        handleLoading(it)
        if (handleSuccess(it)) {
            // UserCache is written only after the server accepts the update, although cachedUser
            // itself was already changed in memory.
            UserCache.saveUserInfo(viewModel.cachedUser)
            // Moves on to the goal step; this fragment's activity stays in the back stack.
            MaterialTargetActivity.start(hostActivity)
        } else {
            handleResult(it)
        }
    }


    companion object {
        /**
         * The phone argument defaults to an empty string and is stored under "KEY_KEY".
         */
        fun newInstance(phone: String = "") = MaterialBirFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_KEY", phone)
            }
        }
    }


}
