/*
 * Binds each MotionRecordEntity to an item_report_motion_record row showing the time, a content
 * line built from the date and sport type, and the feeling text. Tapping a row opens the record's
 * report URL in a web page. BaseQuickAdapter calls convert once for each bound position. Because
 * the adapter is created with a null list, rows appear only after data is set on it.
 */
package com.ka.report.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import app.ui.throttleClicks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.report.R
import com.ka.report.entity.MotionRecordEntity

class RecordAdapter : BaseQuickAdapter<MotionRecordEntity, BaseViewHolder>(R.layout.item_report_motion_record, null) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MotionRecordEntity) {
        // 绑定数据
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_time).text = item.timeStr
        // dateStr and sportTypeText are joined directly after the label with no separator.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content).text =
            "运动时间：${item.dateStr}${item.sportTypeText}"
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content1).text = item.feelingText
        // The context is cast to Activity, so this throws unless the row is inflated from an
        // Activity context. The web page opens with the title 完成训练.
        holder.itemView.throttleClicks {
            WebH5ViewActivity.jumpToWeb(holder.itemView.context as Activity, BannerJumpType.URL, item.reportUrl, "完成训练", false)
        }
    }
}
