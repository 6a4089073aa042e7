/*
 * Binds each PrescriptionDetailResp to an editable SportsPrescriptionView row. Values get unit
 * suffixes from the cached app config, and clicks inside the row go to a caller-set callback along
 * with the row position.
 */
package com.ka.recipe.ui.prescription

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.baselib.entity.UserCache
import com.ka.recipe.R
import com.ka.recipe.entity.PrescriptionDetailResp
import com.ka.recipe.widget.SportsPrescriptionView

class TempEditAdapter : BaseQuickAdapter<PrescriptionDetailResp, BaseViewHolder>(R.layout.item_temp_edit) {
    /**
     * Receives the value from the view's click listener and the row position. While it is null,
     * clicks do nothing.
     */
    private var callBack: ((Int, Int) -> Unit)? = null

    fun setCallBack(callBack: ((Int, Int) -> Unit)?) {
        this.callBack = callBack
    }

    override fun convert(holder: BaseViewHolder, item: PrescriptionDetailResp) {
        // The config is read on every bind. If it is absent, every unit suffix becomes empty.
        val prescriptionPropertyConf = UserCache.getCacheAppConfig()?.prescriptionPropertyConf
        val view = holder.itemView.findViewById<SportsPrescriptionView>(R.id.group)
        view.setEditable(true).setTitle(item.weekRange)
        view.setPlanText(item.actionTemplateName ?: "")
        view.setTimeText("${item.dailySportTime}${prescriptionPropertyConf?.dailySportTime?.unit ?: ""}")
        view.setRateText("${item.frequency}${prescriptionPropertyConf?.frequency?.unit ?: ""}")
        view.setSumText("${item.totalSportTime}${prescriptionPropertyConf?.totalSportTime?.unit ?: ""}")
        // Only emptiness is checked: index 0 is the lower bound and index 1 the upper. With 3 and
        // 5 and unit u, this shows "3u~5u".
        if (item.strengthList.isNotEmpty()) {
            val unit = prescriptionPropertyConf?.sportStrength?.unit ?: ""
            view.setStrengthText(item.strengthList[0] + unit + "~" + item.strengthList[1] + unit)
        }
        if (item.heartRateList.isNotEmpty()) {
            val unit = prescriptionPropertyConf?.sportHeartRate?.unit ?: ""
            // Heart rate puts the unit only once, after the upper bound, so 120 and 150 show as
            // "120~150u".
            view.setHeartRateText("${item.heartRateList[0]}~${item.heartRateList[1]}${unit}")
        }
        view.setOnItemClickListener {
            // layoutPosition is read when the click happens, not when the row is bound.
            callBack?.invoke(it, holder.layoutPosition)
        }
    }
}
