/*
 * Shows an index's recorded values, one row each, with the record's time text and its value
 * formatted with the adapter's unit.
 */
package com.ka.report.ui.data

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.report.R
import com.ka.report.entity.DataRecordEntity

/**
 * One recorded value per row: its time, and the value with the index's unit.
 */
class ReportDataDetailAdapter(private val unit: String) :
    BaseQuickAdapter<DataRecordEntity, BaseViewHolder>(R.layout.item_report_data_detail) {

    /**
     * One unit serves every row, so the list should hold the values of a single index.
     */
    override fun convert(holder: BaseViewHolder, item: DataRecordEntity) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_time).text = item.timeText
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content).text = item.getContentValue(unit)
    }
}
