/*
 * Binds each file record to a list row, showing its report name, status text and time, plus a tip
 * icon tied to the record's abnormal flag. Tapping a row turns the DataEntity given to the
 * constructor and the tapped record into JSON, then passes both to the route navigator for the
 * file detail screen.
 */
package com.ka.report.ui.data

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.executor.util.JsonUtils
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.report.R
import com.ka.report.entity.DataEntity
import com.ka.report.entity.FileRecordEntity
import app.router.RouteNavigator

/**
 * desc : 心脏检查
 */
class HeartCheckAdapter(private val model: DataEntity?) :
    BaseQuickAdapter<FileRecordEntity, BaseViewHolder>(R.layout.item_report_data_file) {

    override fun convert(holder: BaseViewHolder, item: FileRecordEntity) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_name).text = item.reportName
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content).text = item.statusText
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_time).text = item.timeText
        // The icon's visibility is set on every bind because recycled rows would otherwise keep
        // the state left by a previous record.
        val ivTips = holder.itemView.findViewById<View>(R.id.iv_tips)
        ivTips.setVisibleOrGone(item.isAbnormalStatus)
        holder.itemView.throttleClicks {
            // The same nullable model goes to toJson unchanged for every row; only the record
            // differs between taps.
            RouteNavigator.navigateToFileDetail(it.context, JsonUtils.toJson(model), JsonUtils.toJson(item))
        }
    }
}
