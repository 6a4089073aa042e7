/*
 * Binds DataEntity rows to the report data list, showing name, content value and a badge from
 * tipsResId, and routes taps by the item's type. The patientId fixed at construction is forwarded
 * with every navigation, so one adapter serves one patient.
 */
package com.ka.report.ui.data

import androidx.appcompat.widget.AppCompatTextView
import app.executor.util.JsonUtils
import app.ui.throttleClicks
import cn.braretro.widget.CircleTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.report.R
import com.ka.report.entity.DataEntity
import app.router.RouteNavigator

class ReportDataAdapter(private val patientId: String) : BaseQuickAdapter<DataEntity, BaseViewHolder>(R.layout.item_report_data) {
    override fun convert(holder: BaseViewHolder, item: DataEntity) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_name).text = item.name
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content).text = item.contentValue
        holder.itemView.findViewById<CircleTextView>(R.id.badgeView).setContextCompatBgColor(item.tipsResId)
        holder.itemView.throttleClicks {
            // Only the exact strings "number" and "file" navigate, each passing the item as JSON:
            // "number" opens the report detail route and "file" the report check route. Any other
            // type makes the tap do nothing.
            when (item.type) {
                "number" -> {
                    RouteNavigator.navigateToReportDetail(it.context, JsonUtils.toJson(item),patientId)
                }
                "file" -> {
                    RouteNavigator.navigateToReportCheck(it.context, JsonUtils.toJson(item),patientId)
                }
            }
        }
    }

}
