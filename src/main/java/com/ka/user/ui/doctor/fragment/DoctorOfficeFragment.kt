/*
 * Lets a doctor pick a hospital, then one of that hospital's departments, from bottom-sheet lists,
 * and submit both as base info. The hospital list is loaded in initData. Picking a hospital loads
 * that hospital's departments into the department list. The selection observers copy the chosen
 * ids into the cached user and the names into the text fields, and the submit button reads the ids
 * back from the cached user. A successful update posts a finish event, opens the doctor main
 * screen and closes the activity.
 */
package com.ka.user.ui.doctor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.router.RouteNavigator
import app.ui.throttleClicks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.BottomDialogFragment
import com.ka.user.databinding.FragmentDoctorOfficeBinding

class DoctorOfficeFragment :
    IBaseViewBindingFragment<DoctorViewModel, FragmentDoctorOfficeBinding>() {

    companion object {
        fun newInstance(): DoctorOfficeFragment = DoctorOfficeFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY_KEY", 1)
            }
        }
    }

    override fun initView() {
        initViewModel(DoctorViewModel::class.java)
        viewBinding.run {

            btnOk.throttleClicks {
                // The ids come from the cached user, not from the selection LiveData; the
                // selection observers write them there. If no user is cached, both are null and
                // the first check stops the submit.
                val hospitalId = viewModel.cachedUser?.hospitalId
                val departmentId = viewModel.cachedUser?.departmentId

                // isNullOrEmpty covers both a missing cached user and the empty string written
                // when a selection is cleared; hospital is checked first, so at most one toast
                // shows.
                if (hospitalId.isNullOrEmpty()) {
                    showToast("请选择你所在医院")
                    return@throttleClicks
                }

                if (departmentId.isNullOrEmpty()) {
                    showToast("请选择你所在科室")
                    return@throttleClicks
                }

                // Both values are non-empty at this point because of the checks above.
                val params = mutableMapOf<String, String?>()
                params["hospitalId"] = hospitalId
                params["departmentId"] = departmentId
                viewModel.setUpdateBaseInfo(params)
            }

            llHospital.throttleClicks {
                // While the hospital list is still null (not loaded), a tap does nothing; a loaded
                // but empty list shows a toast instead.
                viewModel.hospital.value?.let {
                    if (it.isEmpty()) {
                        showToast("没有查到医院")
                        return@throttleClicks
                    }
                    BottomDialogFragment.newInstance(it, viewModel.selectedHospital.value)
                        .setOnConfirmListener { _, data ->
                            // a new hospital clears the chosen department and loads its departments
                            viewModel.selectedDepartment.value = null
                            viewModel.selectedHospital.value = data
                            // If the chosen hospital has a null department list, taps on llOffice
                            // do nothing until another hospital is picked.
                            viewModel.department.value = data?.department
                        }
                        .show(childFragmentManager)
                }
            }

            llOffice.throttleClicks {
                // The department list stays null until a hospital is confirmed, so this tap is
                // ignored before then.
                viewModel.department.value?.let {
                    if (it.isEmpty()) {
                        showToast("该医院没有科室")
                        return@throttleClicks
                    }
                    BottomDialogFragment.newInstance(
                        it,
                        viewModel.selectedDepartment.value
                    )
                        .setOnConfirmListener { _, data ->
                            viewModel.selectedDepartment.value = data
                        }
                        .show(childFragmentManager)
                }
            }
        }
    }

    override fun initData() {
        viewModel.fetchHospitalAndDepartment()
    }

    override fun initListener() {
        // Every emission updates the loading state first, then either takes the success path or
        // passes the result to handleResult for non-success handling.
        viewModel.hospitalAndDepartment.observe(viewLifecycleOwner) {
            handleLoading(it)
            // On success the loaded list becomes the hospital list.
            if (handleSuccess(it)) {
                viewModel.hospital.value = it.data
            } else {
                handleResult(it)
            }
        }

        viewModel.updateBaseInfo.observe(viewLifecycleOwner) {
            handleLoading(it)
            if (handleSuccess(it)) {
                // The finish event is posted before navigating and closing, so any listener for
                // this key receives true first.
                LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_MATERIAL, Boolean::class.java).post(true)
                RouteNavigator.navigateToDoctorMain(hostActivity)
                finishActivity()
            } else {
                handleResult(it)
            }
        }

        viewModel.selectedHospital.observe(viewLifecycleOwner) {
            // A cleared selection writes an empty id, which the submit check treats as not chosen.
            viewModel.cachedUser?.hospitalId = it?.id ?: ""
            viewBinding.etHospital.text = it?.name ?: ""
        }

        viewModel.selectedDepartment.observe(viewLifecycleOwner) {
            // As with the hospital, clearing writes an empty id, and the submit button then asks
            // for a department.
            viewModel.cachedUser?.departmentId = it?.id ?: ""
            viewBinding.etOffice.text = it?.name ?: ""
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentDoctorOfficeBinding =
        FragmentDoctorOfficeBinding.inflate(inflater, container, attachToRoot)
}
