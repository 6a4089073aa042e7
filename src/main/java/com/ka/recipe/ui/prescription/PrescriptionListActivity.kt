/*
 * initView sets up the toolbar and the list, and initListener routes each prescriptionDetail
 * result to handleListResult. initData requests the detail for the intent's patient id. Every
 * result either replaces all of the adapter's rows or goes to the base error handling.
 */
package com.ka.recipe.ui.prescription

import android.view.LayoutInflater

import app.executor.result.ApiResult

import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.PageEntity
import com.ka.recipe.databinding.ActivityPrescriptionListBinding
import com.ka.recipe.entity.PrescriptionDetailResp
import com.ka.recipe.ui.RecipeViewModel

/**
 * 处方列表: the patient's prescription (KEY_ID = patient id), one PrescriptionSportsAdapter row per
 * week range.
 */
@Route(path = "/recipe/prescription/list")
class PrescriptionListActivity : IBaseViewBindingActivity<RecipeViewModel, ActivityPrescriptionListBinding>() {
    private val mAdapter = PrescriptionSportsAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ActivityPrescriptionListBinding =
        ActivityPrescriptionListBinding.inflate(inflater)

    override fun initView() {
        initViewModel(RecipeViewModel::class.java)
        setDarkToolbarTitle("处方列表")
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        mViewModel.prescriptionDetail.observe(this) { result ->
            handleListResult(result)
        }
    }

    override fun initData() {
        // A missing KEY_ID is requested as an empty id.
        mViewModel.requestPrescriptionDetail(intent.getStringExtra("KEY_ID") ?: "")
    }

    private fun handleListResult(result: ApiResult<PageEntity<PrescriptionDetailResp>>) {
        if (isSuccessResult(result)) {
            // Null data or null entries yield an empty list, so a success always replaces what was
            // shown.
            mAdapter.setList(result.data?.entries ?: ArrayList())
        } else {
            // A failed result leaves the current rows unchanged.
            handleResult(result)
        }
    }
}
