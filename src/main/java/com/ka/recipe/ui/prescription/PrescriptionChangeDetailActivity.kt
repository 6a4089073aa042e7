/*
 * Shows one prescription adjustment log entry that arrives in the launching intent. The change
 * reason and the change time fill fixed views. Each element of the entry's edit detail list is
 * inflated into its own row and appended to a container. In each row, any of the six sports fields
 * with empty log text has both its label and its content view hidden; otherwise the content view
 * shows the text. The toolbar's navigation icon is wired to the same back handling as the system
 * back button.
 */
package com.ka.recipe.ui.prescription

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.setVisibleOrGone
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.base.IBaseViewModel
import com.ka.recipe.R
import com.ka.recipe.databinding.ActivityPrescriptionChangeDetailsBinding
import com.ka.recipe.entity.PrescriptionLogResp

class PrescriptionChangeDetailActivity :
    IBaseViewBindingActivity<IBaseViewModel, ActivityPrescriptionChangeDetailsBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityPrescriptionChangeDetailsBinding {
        return ActivityPrescriptionChangeDetailsBinding.inflate(inflater)
    }

    override fun initView() {
        setDarkToolbarTitle("处方调整记录详情")
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // Reads the parcelable stored under KEY_INFO. If there is no such extra, the method
        // returns early and the reason, time and row container keep their layout defaults.
        val info = intent?.getParcelableExtra<PrescriptionLogResp>("KEY_INFO")
        info ?: return
        binding.tvChangeReasonContent.text = info.editReason ?: ""
        binding.tvChangeTimeContent.text = info.createDateTime ?: ""
        info.editDetail?.forEach {
            // The row is inflated with a null parent, so the layout_ attributes on its root are
            // ignored. The row gets default layout params only when addLayout adds it.
            val view = LayoutInflater.from(this).inflate(R.layout.item_prescription_change_detail, null)
            view.findViewById<AppCompatTextView>(R.id.tvWeek).text = it.title ?: ""
            //运动方案(训练动作)
            if (TextUtils.isEmpty(it.actionTemplateLog)) {
                view.findViewById<View>(R.id.tvSportsPlan).setVisibleOrGone(false)
                view.findViewById<View>(R.id.tvSportsPlanContent).setVisibleOrGone(false)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvSportsPlanContent).text =
                    it.actionTemplateLog ?: ""
            }

            //每日运动时间
            if (TextUtils.isEmpty(it.dailySportTimeLog)) {
                view.findViewById<View>(R.id.tvSportsTime).setVisibleOrGone(false)
                view.findViewById<View>(R.id.tvSportsTimeContent).setVisibleOrGone(false)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvSportsTimeContent).text =
                    it.dailySportTimeLog ?: ""
            }
            //运动频率
            if (TextUtils.isEmpty(it.frequencyLog)) {
                view.findViewById<View>(R.id.tvSportsRate).setVisibleOrGone(false)
                view.findViewById<View>(R.id.tvSportsRateContent).setVisibleOrGone(false)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvSportsRateContent).text =
                    it.frequencyLog ?: ""
            }
            //总运动时间
            if (TextUtils.isEmpty(it.totalSportTimeLog)) {
                view.findViewById<View>(R.id.tvSportsSum).setVisibleOrGone(false)
                view.findViewById<View>(R.id.tvSportsSumContent).setVisibleOrGone(false)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvSportsSumContent).text =
                    it.totalSportTimeLog ?: ""
            }
            //运动强度
            if (TextUtils.isEmpty(it.sportStrengthLog)) {
                view.findViewById<View>(R.id.tvSportsStrength).setVisibleOrGone(false)
                view.findViewById<View>(R.id.tvSportsStrengthContent).setVisibleOrGone(false)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvSportsStrengthContent).text =
                    it.sportStrengthLog ?: ""
            }
            //适应心率
            if (TextUtils.isEmpty(it.sportHeartRateLog)) {
                view.findViewById<View>(R.id.tvSportsHeartRate).setVisibleOrGone(false)
                view.findViewById<View>(R.id.tvSportsHeartRateContent).setVisibleOrGone(false)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvSportsHeartRateContent).text =
                    it.sportHeartRateLog ?: ""
            }
            // Rows are appended in editDetail order, so the screen lists the weeks in the same
            // order as the log. A null or empty editDetail adds no rows.
            binding.addLayout.addView(view)
        }
    }

    /**
     * No listeners are needed here, because the only interactive element, the toolbar navigation,
     * is wired in initView.
     */
    override fun initListener() {

    }
}
