/*
 * Shows a patient's proposed prescription rows, lets each field of a row be changed in place, and
 * saves them all. initData asks the view model for the rows and for the plan templates grouped by
 * level, and initListener fills mAdapter and templateNames from the answers. A tap on a row
 * reaches onItemClick through the adapter's callback, which opens a picker. The picker's confirm
 * listener writes into that same row object and redraws it. Save sends mAdapter.data as it stands,
 * so every edit lives only in those row objects until then.
 */
package com.ka.recipe.ui.prescription

import android.view.LayoutInflater

import app.ui.throttleClicks

import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.ItemEntity
import com.ka.baselib.entity.PrescriptionItemEntity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.widget.BottomDialogFragment
import com.ka.baselib.widget.BottomMultiFragment
import com.ka.recipe.R
import com.ka.recipe.databinding.ActivityPrescriptionMadeBinding
import com.ka.recipe.entity.PrescriptionDetailResp
import com.ka.recipe.entity.PrescriptionEditReq
import com.ka.recipe.entity.TemplateNameItem
import com.ka.recipe.ui.RecipeViewModel

/**
 * 制定处方 (KEY_ID = patient id): the patient's proposed rows in TempEditAdapter. A tapped item of a
 * row is changed through a bottom picker: the plan from the templates of the row's level, the
 * numbers and ranges from start to end by step of the cached prescriptionPropertyConf. 保存 sends
 * the rows and closes the screen once they are saved.
 */
@Route(path = "/recipe/prescription/made")
class PrescriptionMadeActivity : IBaseViewBindingActivity<RecipeViewModel, ActivityPrescriptionMadeBinding>() {
    /**
     * The rows shown and edited; its data list is the one the save request sends.
     */
    val mAdapter = TempEditAdapter()
    /**
     * Plan templates keyed by level. It stays empty until the request answers, so a plan picker
     * opened earlier lists nothing.
     */
    private var templateNames: Map<String, List<TemplateNameItem>> = emptyMap()

    override fun inflateBinding(inflater: LayoutInflater): ActivityPrescriptionMadeBinding =
        ActivityPrescriptionMadeBinding.inflate(inflater)

    override fun initView() {
        initViewModel(RecipeViewModel::class.java)
        setDarkToolbarTitle("制定处方")
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        viewBinding.recyclerView.adapter = mAdapter
        mAdapter.setCallBack { viewId, position -> onItemClick(viewId, position) }
        // Sends the rows with every edit made so far; the screen stays open until saveResult
        // reports success.
        viewBinding.btnSave.throttleClicks {
            mViewModel.requestSavePrescription(PrescriptionEditReq(mAdapter.data))
        }
    }

    override fun initListener() {
        mViewModel.prescriptionTemplate.observe(this) {
            // A successful answer with no data empties the list.
            if (isSuccessResult(it)) mAdapter.setList(it.data ?: ArrayList()) else handleResult(it)
        }
        mViewModel.templateNameWithLevel.observe(this) {
            if (isSuccessResult(it)) templateNames = it.data ?: emptyMap() else handleResult(it)
        }
        mViewModel.saveResult.observe(this) {
            handleLoadingResult(it)
            // On failure the screen stays open with the rows as edited, so save can be tried
            // again.
            if (isSuccessResult(it)) finish() else handleResult(it)
        }
    }

    override fun initData() {
        // Without KEY_ID the request is made with an empty id.
        mViewModel.requestPrescriptionTemplate(intent.getStringExtra("KEY_ID") ?: "")
        mViewModel.requestTemplateNameWithLevel()
    }

    private fun onItemClick(viewId: Int, position: Int) {
        // position comes from the adapter's callback and indexes its current data.
        val row = mAdapter.data[position]
        // Null when no app config is cached; every number and range picker then gets an empty
        // list.
        val conf = UserCache.getCacheAppConfig()?.prescriptionPropertyConf
        when (viewId) {
            R.id.layoutSportsPlan -> {
                // A level with no templates of its own falls back to the templates of every level
                // together.
                val names = templateNames[row.level] ?: templateNames.values.flatten()
                // A template with no name or id is listed with empty text; the row's current
                // template is preselected by its id.
                pick(names.map { ItemEntity(it.name ?: "", it.id ?: "") }, row.actionTemplateId, position) {
                    row.actionTemplateId = it.id
                    row.actionTemplateName = it.name
                }
            }
            // Each number picker writes one Int field; the row's current value is preselected only
            // when it is one of the listed numbers.
            R.id.layoutSportsTime -> pickNumber(conf?.dailySportTime, row.dailySportTime, position) { row.dailySportTime = it }
            R.id.layoutSportsRate -> pickNumber(conf?.frequency, row.frequency, position) { row.frequency = it }
            R.id.layoutSportsSum -> pickNumber(conf?.totalSportTime, row.totalSportTime, position) { row.totalSportTime = it }
            // Ranges read their current bounds from the row's list but store the picked pair as
            // one string.
            R.id.layoutSportsStrength -> pickRange(conf?.sportStrength, row.strengthList, position) { row.sportStrength = it }
            R.id.layoutSportsHeartRate -> pickRange(conf?.sportHeartRate, row.heartRateList, position) { row.sportHeartRate = it }
        }
    }

    /** The values of a property from start to end by step, named with its unit. */
    private fun values(conf: PrescriptionItemEntity?): List<ItemEntity> {
        // No property config means there are no values to pick.
        conf ?: return emptyList()
        // For start 10, end 30, step 5 and unit "min" this gives labels 10min, 15min, 20min, 25min
        // and 30min with ids "10" to "30". A step below 1 is taken as 1, and a start above the end
        // yields no values.
        return (conf.start..conf.end step maxOf(conf.step, 1)).map { ItemEntity("$it${conf.unit ?: ""}", it.toString()) }
    }

    /** One item of items (the one with currentId preselected); the picked one is set on the row at position. */
    private fun pick(items: List<ItemEntity>, currentId: String, position: Int, set: (ItemEntity) -> Unit) {
        // The preselected item is null when no id matches currentId.
        BottomDialogFragment.newInstance(items, items.firstOrNull { it.id == currentId })
            .setOnConfirmListener { _, item ->
                item ?: return@setOnConfirmListener
                set(item)
                // The row was changed through the set callback; redrawing only that position shows
                // the change.
                mAdapter.notifyItemChanged(position)
            }.show(supportFragmentManager)
    }

    /**
     * Ids come from values, so they are plain numbers that toInt parses; the current value is
     * matched as its decimal text.
     */
    private fun pickNumber(conf: PrescriptionItemEntity?, current: Int, position: Int, set: (Int) -> Unit) =
        pick(values(conf), current.toString(), position) { set(it.id.toInt()) }

    /** A range is saved as "low,high"; a low above the high is put first. */
    private fun pickRange(conf: PrescriptionItemEntity?, current: List<String>, position: Int, set: (String) -> Unit) {
        // Both columns offer the same values. The first is preselected from the row's first bound
        // and the second from its second, null where the row has fewer than two.
        val items = values(conf)
        BottomMultiFragment.newInstance(items, items,
            items.firstOrNull { it.id == current.getOrNull(0) }, items.firstOrNull { it.id == current.getOrNull(1) })
            .setHintVisible(true)
            .setOnConfirmListener { _, low, high ->
                if (low == null || high == null) return@setOnConfirmListener
                // Picking 140 and then 120 sorts to 120,140, so the saved string has the smaller
                // bound first.
                val bounds = listOf(low.id.toInt(), high.id.toInt()).sorted()
                set("${bounds[0]},${bounds[1]}")
                mAdapter.notifyItemChanged(position)
            }.show(supportFragmentManager)
    }
}
