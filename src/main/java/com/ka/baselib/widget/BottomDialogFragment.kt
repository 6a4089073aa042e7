/*
 * Shows a bottom dialog with one wheel picker over a list of items and passes the chosen item to a
 * confirm callback. newInstance puts the list into the arguments as JSON and the preselected item
 * as a Serializable. initView reads them back, fills the picker with item names and scrolls to the
 * preselected entry after 300 ms. Scrolling keeps selectedItem in step with the picker. The OK
 * handler reads the picker position again, dismisses the dialog and calls the listener, while
 * cancel only dismisses.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.executor.util.ClickUtils
import app.executor.util.CollectionUtils
import app.executor.util.DensityUtils
import app.executor.util.JsonUtils
import cn.braretro.widget.picker.NumberPickerView
import com.google.gson.reflect.TypeToken
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.LayoutBottomDialogBinding
import com.ka.baselib.entity.ItemEntity

class BottomDialogFragment : IBaseViewBindingDialogFragment<IBaseViewModel, LayoutBottomDialogBinding>() {

    /**
     * Follows the item under the picker. It starts as the item passed to newInstance, or as the
     * first item when none was passed.
     */
    private var selectedItem: ItemEntity? = null
    private var items: List<ItemEntity>? = CollectionUtils.newArrayList()

    /**
     * Kept only in this field and not in the arguments, so it must be set through
     * setOnConfirmListener on the same instance that is shown.
     */
    private var listener: ((View, ItemEntity?) -> Unit)? = null


    companion object {
        fun newInstance(list: List<ItemEntity>, selectedData: ItemEntity?): BottomDialogFragment {
            val args = Bundle()
            val fragment = BottomDialogFragment()
            args.putString("KEY_LIST", JsonUtils.toJson(list))
            args.putSerializable("KEY_DATA", selectedData)
            fragment.arguments = args
            return fragment
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): LayoutBottomDialogBinding {
        return LayoutBottomDialogBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onResumeHook() {
    }

    override fun onDestroyHook() {
    }


    override fun initView() {
        val json = arguments?.getString("KEY_LIST")
        selectedItem = arguments?.getSerializable("KEY_DATA") as ItemEntity?
        items = JsonUtils.fromJson<List<ItemEntity>>(json, object : TypeToken<List<ItemEntity>>() {}.type)
        // With items A, B, C and no preselection, selectedItem becomes A, which gives
        // selectInitialItem a target. An empty or null list leaves it null.
        if (items != null && items!!.isNotEmpty() && selectedItem == null)
            selectedItem = items!![0]

        ClickUtils.clicks(viewBinding.cancelText).subscribe { onCancelClick(it) }
        ClickUtils.clicks(viewBinding.okText).subscribe { onOkClick(it) }

        items?.let {
            viewBinding.pickerView.refreshDisplayedValues(it.map { item -> item.name }.toTypedArray())
        }

        // Scroll the picker to the preselected item
        viewBinding.pickerView.postDelayed({ selectInitialItem() }, 300)

        viewBinding.pickerView.setOnValueChangedListener { picker, oldVal, newVal -> onValueChanged(picker, oldVal, newVal) }
    }

    private fun selectInitialItem() {
        // Does nothing when there is no selection or the selection has no name, so the picker
        // stays where it started.
        selectedItem?.apply {
            name?.also {
                val index = viewBinding.pickerView.indexOfContent(it)
                viewBinding.pickerView.smoothScrollToValue(index)
            }
        }
    }

    private fun onValueChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // Picker positions map straight onto items because the displayed names were built from
        // items in the same order, so position 2 means items[2].
        selectedItem = items?.get(newVal)
    }


    private fun onCancelClick(obj: Any) {
        dismissAllowingStateLoss()
    }

    private fun onOkClick(obj: Any) {
        dismissAllowingStateLoss()
        if (selectedItem == null && items != null && items!!.isNotEmpty()) {
            selectedItem = items!![0]
        }
        // The picker's current position decides the result, overriding whatever selectedItem held
        // before. An empty list gives null.
        selectedItem = items?.getOrNull(viewBinding.pickerView.value)
        listener?.invoke(viewBinding.okText, selectedItem)
    }

    fun setOnConfirmListener(listener: (View, ItemEntity?) -> Unit): BottomDialogFragment {
        this.listener = listener
        return this
    }

    override fun getDialogHeight(): Int {
        return DensityUtils.dp2px(context, 260f)
    }
}
