/*
 * Shows a bottom dialog with two wheel pickers, each over its own item list, and passes both
 * choices together to a confirm callback. newInstance stores the first list under KEY_LIST and the
 * second under KEY_KEY as JSON, with their preselections under KEY_DATA and KEY_VALUE. initView
 * restores all four and sets each missing preselection to the first item of its list. It then
 * fills both pickers with item names and scrolls each one to its preselection after 300 ms. Each
 * picker updates only its own selection field, and the OK handler reads both positions again
 * before it dismisses the dialog and calls the listener.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.setVisibleOrGone
import app.executor.util.ClickUtils
import app.executor.util.CollectionUtils
import app.executor.util.DensityUtils
import app.executor.util.JsonUtils
import cn.braretro.widget.picker.NumberPickerView
import com.google.gson.reflect.TypeToken
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.LayoutBottomMutiDialogBinding
import com.ka.baselib.entity.ItemEntity

class BottomMultiFragment : IBaseViewBindingDialogFragment<IBaseViewModel, LayoutBottomMutiDialogBinding>() {
    private var selectedItem: ItemEntity? = null
    private var secSelectedItem: ItemEntity? = null
    private var items: List<ItemEntity>? = CollectionUtils.newArrayList()
    private var secItems: List<ItemEntity>? = CollectionUtils.newArrayList()
    /**
     * Read only once, in initView, so setHintVisible has an effect only when it is called before
     * the view is set up. A later call does not change tvHint.
     */
    private var isHintVisible: Boolean = false
    /**
     * Never reassigned in this class, so tvHint always shows this text when it is visible.
     */
    private var hintText: String = "~"

    /**
     * Receives the OK view first, then the first picker's item, then the second picker's item.
     */
    private var listener: ((View, ItemEntity?, ItemEntity?) -> Unit)? = null


    override fun initView() {
        val json = arguments?.getString("KEY_LIST")
        val secJson = arguments?.getString("KEY_KEY")
        items = JsonUtils.fromJson<List<ItemEntity>>(json, object : TypeToken<List<ItemEntity>>() {}.type)
        secItems = JsonUtils.fromJson<List<ItemEntity>>(secJson, object : TypeToken<List<ItemEntity>>() {}.type)
        selectedItem = arguments?.getSerializable("KEY_DATA") as ItemEntity?
        secSelectedItem = arguments?.getSerializable("KEY_VALUE") as ItemEntity?
        viewBinding.tvHint.setVisibleOrGone(isHintVisible)
        viewBinding.tvHint.text = hintText

        if (items != null && items!!.isNotEmpty() && selectedItem == null)
            selectedItem = items!![0]

        // The second list gets its default on its own: a null preselection on one side does not
        // affect the other side, and an empty list leaves its side null.
        if (secItems != null && secItems!!.isNotEmpty() && secSelectedItem == null)
            secSelectedItem = secItems!![0]

        // Scroll both pickers to their preselected items
        viewBinding.pickerView.postDelayed({ selectInitialItem() }, 300)
        viewBinding.pickerViewR.postDelayed({ selectInitialSecItem() }, 300)

        ClickUtils.clicks(viewBinding.tvCancel).subscribe { onCancelClick(it) }
        ClickUtils.clicks(viewBinding.tvOk).subscribe { onOkClick(it) }

        items?.let {
            viewBinding.pickerView.refreshDisplayedValues(it.map { item -> item.name }.toTypedArray())
        }

        secItems?.let {
            viewBinding.pickerViewR.refreshDisplayedValues(it.map { item -> item.name }.toTypedArray())
        }

        viewBinding.pickerView.setOnValueChangedListener { picker, oldVal, newVal -> onFirstValueChanged(picker, oldVal, newVal) }
        viewBinding.pickerViewR.setOnValueChangedListener { picker, oldVal, newVal -> onSecondValueChanged(picker, oldVal, newVal) }
    }

    /**
     * Fixed height of 260 dp, converted to pixels for the current display by DensityUtils.
     */
    override fun getDialogHeight(): Int {
        return DensityUtils.dp2px(context, 260f)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): LayoutBottomMutiDialogBinding {
        return LayoutBottomMutiDialogBinding.inflate(inflater, container, attachToRoot)
    }

    companion object {
        fun newInstance(list: List<ItemEntity>, secList: List<ItemEntity>, selectedData: ItemEntity?, secSelectedData: ItemEntity?): BottomMultiFragment {
            val args = Bundle()
            val fragment = BottomMultiFragment()
            args.putString("KEY_LIST", JsonUtils.toJson(list))
            args.putString("KEY_KEY", JsonUtils.toJson(secList))
            args.putSerializable("KEY_DATA", selectedData)
            args.putSerializable("KEY_VALUE", secSelectedData)
            fragment.arguments = args
            return fragment
        }
    }


    private fun selectInitialItem() {
        selectedItem?.apply {
            name?.also {
                val index = viewBinding.pickerView.indexOfContent(it)
                viewBinding.pickerView.smoothScrollToValue(index)
            }
        }
    }

    private fun selectInitialSecItem() {
        secSelectedItem?.apply {
            name?.also {
                val index = viewBinding.pickerViewR.indexOfContent(it)
                viewBinding.pickerViewR.smoothScrollToValue(index)
            }
        }
    }

    private fun onCancelClick(obj: Any) {
        dismissAllowingStateLoss()
    }

    private fun onOkClick(obj: Any) {
        dismissAllowingStateLoss()
        // Each picker's position indexes its own list. A null or empty list yields null for that
        // side instead of an item.
        selectedItem = items?.getOrNull(viewBinding.pickerView.value)
        secSelectedItem = secItems?.getOrNull(viewBinding.pickerViewR.value)
        listener?.invoke(viewBinding.tvOk, selectedItem, secSelectedItem)
    }

    fun setOnConfirmListener(listener: (View, ItemEntity?, ItemEntity?) -> Unit): BottomMultiFragment {
        this.listener = listener
        return this
    }

    private fun onFirstValueChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // The first picker's position indexes items directly, because its displayed names were
        // built from items in order.
        selectedItem = items?.get(newVal)
    }

    private fun onSecondValueChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // The right-hand picker maps onto secItems the same way, and neither side reads the
        // other's state.
        secSelectedItem = secItems?.get(newVal)
    }

    /**
     * Returns this so it can be chained after newInstance, for example newInstance(a, b, null,
     * null).setHintVisible(true).setOnConfirmListener { ... }.
     */
    fun setHintVisible(isVisible: Boolean): BottomMultiFragment {
        this.isHintVisible = isVisible
        return this
    }

    override fun onResumeHook() {
    }

    override fun onDestroyHook() {
    }
}
