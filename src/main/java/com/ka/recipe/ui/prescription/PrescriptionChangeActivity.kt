/*
 * initView wires the adapter and its click handler. initListener observes the view model's
 * prescriptionLog result, and initData requests it for the intent's patient id. Each response
 * either replaces the rows or goes to the shared error handling.
 */
package com.ka.recipe.ui.prescription

import android.content.Intent
import android.view.LayoutInflater

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.recipe.R
import com.ka.recipe.databinding.ActivityPrescriptionListBinding
import com.ka.recipe.entity.PrescriptionLogResp
import com.ka.recipe.ui.RecipeViewModel

/**
 * 处方调整记录 (KEY_ID = patient id): the patient's prescription changes, one row each with its time
 * and reason; a row opens PrescriptionChangeDetailActivity with that record under KEY_INFO.
 */
@Route(path = "/recipe/prescription/change")
class PrescriptionChangeActivity : IBaseViewBindingActivity<RecipeViewModel, ActivityPrescriptionListBinding>() {
    val mAdapter = object : BaseQuickAdapter<PrescriptionLogResp, BaseViewHolder>(R.layout.item_prescription_log) {
        override fun convert(holder: BaseViewHolder, item: PrescriptionLogResp) {
            holder.setText(R.id.tvTime, item.createDateTime ?: "")
            holder.setText(R.id.tvReason, item.editReason ?: "")
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPrescriptionListBinding =
        ActivityPrescriptionListBinding.inflate(inflater)

    override fun initView() {
        initViewModel(RecipeViewModel::class.java)
        setDarkToolbarTitle("处方调整记录")
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        viewBinding.recyclerView.adapter = mAdapter
        // position indexes mAdapter.data directly, so the record sent is the one in the tapped
        // row. putExtra accepts PrescriptionLogResp only because it is Serializable or Parcelable.
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, PrescriptionChangeDetailActivity::class.java)
                .putExtra("KEY_INFO", mAdapter.data[position]))
        }
    }

    override fun initListener() {
        mViewModel.prescriptionLog.observe(this) {
            // A success with null data or null entries clears the list with an empty ArrayList.
            // Any failure goes to handleResult and leaves the rows as they were.
            if (isSuccessResult(it)) mAdapter.setList(it.data?.entries ?: ArrayList()) else handleResult(it)
        }
    }

    override fun initData() {
        // A missing KEY_ID is sent as an empty patient id rather than null.
        mViewModel.requestPrescriptionLog(intent.getStringExtra("KEY_ID") ?: "")
    }
}
