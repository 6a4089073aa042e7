package com.ka.baselib.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.executor.util.TimeUtil
import app.executor.util.textChanges
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.ka.baselib.R
import com.ka.baselib.entity.ItemEntity
import io.reactivex.rxjava3.disposables.Disposable
import org.billcarsonfr.jsonviewer.JSonViewerDialog

class JsonAdapter(recyclerView: RecyclerView, defaultItemLayoutId: Int, private val fragmentManager: FragmentManager) :
    BGARecyclerViewAdapter<ItemEntity>(recyclerView, defaultItemLayoutId) {

    @SuppressLint("CheckResult")
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: ItemEntity) {
        // name must contain "{=}". The part before it is shown as the JSON text and the part after
        // it as the header. Without the separator, parts[1] is out of range.
        val parts = model.name.split("{=}")
        // valueStart is a millisecond timestamp and is shown down to the millisecond.
        helper.setText(R.id.tv_time, TimeUtil.format(model.valueStart.toLong(), "yyyy-MM-dd HH:mm:ss SSS"))
        val tvHeader: AppCompatTextView = helper.getView(R.id.tv_header)
        // A recycled row drops the text subscription of its earlier bind before its texts change.
        (tvHeader.getTag(R.id.tv_header) as? Disposable)?.dispose()
        helper.setText(R.id.tv_json, parts[0])
        helper.setText(R.id.tv_header, parts[1])

        // Each text change toggles the header between one line and up to 100 lines.
        tvHeader.setTag(R.id.tv_header, tvHeader.textChanges().subscribe() {
            // 判断TextView的行数,然后切换行数
            if (tvHeader.maxLines == 1) {// 取消合拢
                tvHeader.maxLines = 100
            } else {
                tvHeader.maxLines = 1
            }
        })
        // Tapping a row opens the JSON viewer for model.id. The dialog can be cancelled by back or
        // outside touch.
        helper.convertView.setOnClickListener {
            val dialog = JSonViewerDialog.newInstance(model.id, -1, null)
            dialog.isCancelable = true
            dialog.showNow(fragmentManager, "JSON_VIEWER")
            dialog.view?.setOnClickListener(View.OnClickListener {
                dialog.dismissAllowingStateLoss()
            })
        }
    }
}
