/*
 * Shows a bottom-anchored calendar picker seeded from a DateEntity passed through newInstance, and
 * reports the chosen date when the confirm text is tapped. initView reads the argument into
 * selectedData and sets the calendar to its birthday. Each calendar selection then replaces
 * selectedData with a fresh DateEntity. onConfirmClick dismisses and hands the calendar view and
 * that latest value to the listener set through setOnBottomItemListener, while cancel only
 * dismisses.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.executor.util.DensityUtils
import app.executor.util.clicks
import cn.braretro.widget.picker.CalendarView
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.FragmentDatePickerDialogBinding
import com.ka.baselib.entity.DateEntity

class DatePickerDialogFragment :
    IBaseViewBindingDialogFragment<IBaseViewModel, FragmentDatePickerDialogBinding>() {
    private var listener: OnBottomItemListener? = null
    /**
     * Starts as the argument value and is overwritten by each calendar selection; it stays null on
     * confirm when no argument was given and nothing was picked.
     */
    private var selectedData: DateEntity? = null

    override fun getDialogWidth(): Int = DensityUtils.dp2px(context, 260F)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupWindow() {

    }

    override fun initView() {
        selectedData = arguments?.getSerializable("KEY_DATA") as DateEntity?
        viewBinding.cancelText.clicks().subscribe {
            onCancelClick()
        }
        viewBinding.okText.clicks().subscribe {
            onConfirmClick()
        }

        // The date format and the initial date are set only when an argument exists, so a null
        // argument leaves the calendar at its own starting date.
        selectedData?.apply {
            viewBinding.calendarView.setTimeFormat("yyyy-MM-dd")
            viewBinding.calendarView.setDate(this@apply.birthday)
        }
        viewBinding.calendarView.setOnDateSelectedListener { year, month, day, hour, minute, second ->
            onDateSelected(
                year,
                month,
                day,
                hour,
                minute,
                second
            )
        }
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick() {
        dismissAllowingStateLoss()
        listener?.run {
            onCompleted(viewBinding.calendarView, selectedData)
        }
    }

    private fun onDateSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        selectedData = DateEntity(year, month, day, hour, minute, second)
    }

    override fun initObserver() {

    }

    /**
     * Returns this so it can be chained after newInstance; the listener lives in a field rather
     * than in the arguments Bundle, so it is not kept with the fragment's arguments.
     */
    fun setOnBottomItemListener(listener: OnBottomItemListener): DatePickerDialogFragment {
        this.listener = listener
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDatePickerDialogBinding {
        return FragmentDatePickerDialogBinding.inflate(inflater, container, attachToRoot)
    }

    interface OnBottomItemListener {
        fun onCompleted(calendarView: CalendarView, selectedData: DateEntity?)
    }

    companion object Factory {
        /**
         * The value goes into the arguments Bundle under the key that initView reads back; a null
         * argument is stored as null and comes back as a null DateEntity.
         */
        fun newInstance(selectedData: DateEntity?): DatePickerDialogFragment {
            val args = Bundle()
            val fragment = DatePickerDialogFragment()
            args.putSerializable("KEY_DATA", selectedData)
            fragment.arguments = args
            return fragment
        }
    }
}
