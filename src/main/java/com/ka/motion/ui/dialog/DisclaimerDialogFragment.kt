/*
 * Shows a centered disclaimer dialog that cannot be cancelled, with two radio choices and an OK
 * button. The OK button's enabled state is worked out again each time the radio selection changes.
 * Pressing OK dismisses the dialog, then passes the clicked view to the listener set through
 * setListener, along with whether the first radio button was the checked one.
 */
package com.ka.motion.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.ui.throttleClicks
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.motion.R
import com.ka.motion.databinding.DialogDisclaimerBinding

class DisclaimerDialogFragment : IBaseViewBindingDialogFragment<IBaseViewModel, DialogDisclaimerBinding>() {

    companion object Factory {
        fun newInstance(): DisclaimerDialogFragment {
            val args = Bundle()
            val fragment = DisclaimerDialogFragment()
            fragment.arguments = args
            return fragment

        }
    }

    interface OnItemClickLiner {
        fun onRightClick(view: View, whether: Boolean)
    }

    /**
     * Optional; with none set, OK only dismisses the dialog.
     */
    private var listener: ((View, Boolean) -> Unit)? = null
    /**
     * Returns this, so it can be chained after newInstance.
     */
    fun setListener(listener: ((View, Boolean) -> Unit)?): DisclaimerDialogFragment {
        this.listener = listener
        return this
    }

    override fun initData() {

    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Two thirds of the screen. Example: widthPixels 1080 gives 1080 - 360 = 720.
     */
    override fun getDialogWidth(): Int {
        val widthPixels = resources.displayMetrics.widthPixels
        val width = widthPixels / 3
        return widthPixels - width
    }

    override fun initView() {
        // Back press and outside touches do not close it, so in this code it closes only from OK.
        this.isCancelable = false

        viewBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            updateButtonEnabled(group, checkedId)
        }
        viewBinding.tvOk.throttleClicks {
            dismissAllowingStateLoss()

            val checkedRadioButtonId = viewBinding.radioGroup.checkedRadioButtonId
            // Any checked id other than radioButton1 reports false, including the second button
            // and no selection.
            val agreed = checkedRadioButtonId == viewBinding.radioButton1.id

            listener?.invoke(it, agreed)
        }
    }

    /**
     * Only the two button ids enable OK; any other id, such as -1 after the group is cleared,
     * disables it.
     */
    private fun updateButtonEnabled(group: RadioGroup, checkedId: Int) {
        // 选中第一个或第二个单选按钮时按钮可用
        viewBinding.tvOk.isEnabled = checkedId == R.id.radioButton1 || checkedId == R.id.radioButton2
    }

    override fun initObserver() {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogDisclaimerBinding {
        return DialogDisclaimerBinding.inflate(inflater, container, attachToRoot)
    }
}
