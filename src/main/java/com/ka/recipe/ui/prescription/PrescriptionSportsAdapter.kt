/*
 * Binds each PrescriptionDetailResp to a sports prescription row and appends units from the cached
 * app config to the numeric values. If the config or a single unit is missing, that value is shown
 * without a unit. Strength and heart rate are shown as ranges built from the first two list
 * elements. Both are cleared when their list is empty, so a recycled row never keeps an earlier
 * item's range.
 */
package com.ka.recipe.ui.prescription

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.baselib.entity.UserCache
import com.ka.recipe.R
import com.ka.recipe.entity.PrescriptionDetailResp

class PrescriptionSportsAdapter :
    BaseQuickAdapter<PrescriptionDetailResp, BaseViewHolder>(R.layout.item_sports_prescription, null) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PrescriptionDetailResp) {
        // The config is read each time a row is bound. For example, dailySportTime 30 with a unit
        // of "min" shows "30min".
        val config = UserCache.getCacheAppConfig()?.prescriptionPropertyConf
        with(holder) {
            itemView.findViewById<AppCompatTextView>(R.id.tvWeek).text = item.weekRange
            itemView.findViewById<AppCompatTextView>(R.id.tvSportsPlanContent).text =
                item.actionTemplateName ?: ""
            itemView.findViewById<AppCompatTextView>(R.id.tvSportsTimeContent).text =
                "${item.dailySportTime}${config?.dailySportTime?.unit ?: ""}"
            itemView.findViewById<AppCompatTextView>(R.id.tvSportsRateContent).text =
                "${item.frequency}${config?.frequency?.unit ?: ""}"
            itemView.findViewById<AppCompatTextView>(R.id.tvSportsSumContent).text =
                "${item.totalSportTime}${config?.totalSportTime?.unit ?: ""}"
            // A non-empty list is read at index 0 and index 1, so it must hold at least two
            // values. strengthList [3, 5] with unit U shows "3U~5U", with the unit repeated after
            // both bounds.
            if (item.strengthList.isNotEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.tvSportsStrengthContent).text =
                    "${item.strengthList[0]}${config?.sportStrength?.unit ?: ""}~${item.strengthList[1]}${config?.sportStrength?.unit ?: ""}"
            } else {
                // A recycled row must not keep the range of the item it showed before.
                itemView.findViewById<AppCompatTextView>(R.id.tvSportsStrengthContent).text = ""
            }
            // Unlike strength, the unit appears only once, after the upper bound: heartRateList
            // [100, 130] with unit "bpm" shows "100~130bpm".
            if (item.heartRateList.isNotEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.tvSportsHeartRateContent).text =
                    "${item.heartRateList[0]}~${item.heartRateList[1]}${config?.sportHeartRate?.unit ?: ""}"
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvSportsHeartRateContent).text = ""
            }
        }
    }
}
