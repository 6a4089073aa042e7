/*
 * Shows a centered numeric entry dialog with a title and unit label. Its range, default value and
 * decimal setting travel in arguments from newInstance, while the input type, cancelability and
 * listener are set on the instance through chained setters. initView reads the arguments, applies
 * setDecimalNum and the input type, adds a length filter, and subscribes onTextChanged to edits of
 * the field. onTextChanged rewrites the field in place. onConfirmClick rejects empty text and
 * checks the range for non-text types, then dismisses and passes the text on.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.executor.util.textChanges
import app.executor.util.toast
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.DialogInputUnitBinding
import java.math.BigDecimal

/**
 * Numeric input with a unit label. Confirm enforces minValue..maxValue unless inputType is of
 * the TYPE_CLASS_TEXT class.
 */
class InputUnitDialogFragment :
    IBaseViewBindingDialogFragment<IBaseViewModel, DialogInputUnitBinding>() {

    private var listener: ((Boolean, View, text: String) -> Unit)? = null
    private var cancelable: Boolean = false

    /**
     * Zero means no explicit type, so the layout's input type is kept; because 0 masked with
     * TYPE_MASK_CLASS is not TYPE_CLASS_TEXT, range checks and decimal trimming still apply.
     */
    private var inputType: Int = 0
    private var decimalNum: Int = 0

    fun setOnConfirmListener(listener: ((Boolean, View, text: String) -> Unit)?): InputUnitDialogFragment {
        this.listener = listener
        return this
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * The integer division comes first, so a 1080-pixel-wide screen gives 1080 / 6 = 180, times 4
     * = 720 pixels.
     */
    override fun getDialogWidth(): Int = resources.displayMetrics.widthPixels / 6 * 4

    override fun initObserver() {

    }

    override fun setupWindow() {

    }

    override fun initView() {
        val unit = arguments?.getString("KEY_DATA", "")
        val title = arguments?.getString("KEY_TITLE", "")
        val maxValue = arguments?.getDouble("KEY_VALUE", 0.0)
        val minValue = arguments?.getDouble("KEY_KEY1", 0.0)
        val defaultValue = arguments?.getFloat("KEY_KEY2", 0.0f)
        // This local value shadows the field, and setDecimalNum below copies it across.
        val decimalNum = arguments?.getInt("KEY_KEY", -1) ?: -1

        isCancelable = cancelable
        viewBinding.titleText.text = title ?: ""
        viewBinding.unitText.text = unit ?: ""
        // A default of 0 leaves the field empty instead of showing 0.0; any other value is shown
        // through its toString, for example 12.5f as 12.5, with the cursor moved to the end.
        if (0.0f != defaultValue) {
            viewBinding.input.setText(defaultValue?.toString() ?: "")
            viewBinding.input.setSelection(viewBinding.input.text.toString().length)
        }

        // A decimalNum of 0 forces TYPE_CLASS_NUMBER here, which replaces any type a caller set
        // through setInputType before the view was created.
        setDecimalNum(decimalNum)
        // Only positive types are applied, so the default 0 keeps whatever type the layout
        // declares.
        if (inputType > 0) {
            viewBinding.input.inputType = inputType
        }

        viewBinding.closeIcon.setOnClickListener {
            onCancelClick(it)
        }

        // The limit is the character count of maxValue's plain text: 200000.0 gives "200000.0",
        // which is 8 characters including ".0", and 1.0E7 gives "10000000".
        if (decimalNum >= 0) {
            // With the default decimalNum of -1 this is skipped, and no length filter is set here.
            viewBinding.input.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(BigDecimal.valueOf(maxValue ?: 0.0).toPlainString().length))
        }

        viewBinding.input.textChanges().subscribe {
            onTextChanged(it)
        }
        viewBinding.okText.setOnClickListener {
            onConfirmClick(maxValue, minValue, it)
        }
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    // Keeps at most two decimal places and normalizes leading dots and zeros.
    private fun onTextChanged(content: String) {
        if (inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT) return
        // An inputType of exactly TYPE_CLASS_NUMBER, as set for decimalNum 0, allows no leading
        // zero: text starting with 0 clears the whole field.
        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            if (content.startsWith("0")) {
                viewBinding.input.setText("")
            }
            return
        }
        var s = content
        if (s.contains(".")) {
            // This counts the characters after the dot. For 3.14159 the dot is at index 1, giving
            // 7 - 1 - 1 = 5, which is more than 2, so the text is cut at index 4 to 3.14.
            if (s.length - 1 - s.indexOf(".") > 2) {
                s = s.substring(0, s.indexOf(".") + 2 + 1)
                viewBinding.input.setText(s)
                viewBinding.input.setSelection(s.length)
            }
        }
        // A lone dot becomes 0. and the cursor is placed after the dot.
        if (s.trim() == ".") {
            s = "0$s"
            viewBinding.input.setText(s)
            viewBinding.input.setSelection(2)
        }
        // A leading zero followed by anything other than a dot collapses to just 0, so 05 becomes
        // 0 while 0.5 is left alone.
        if (s.startsWith("0")) {
            if (s.trim().length > 1) {
                if (s.substring(1, 2) != ".") {
                    viewBinding.input.setText(s.subSequence(0, 1))
                    viewBinding.input.setSelection(1)
                }
            }
        }
    }

    private fun onConfirmClick(maxValue: Double?, minValue: Double?, v: View) {
        // Surrounding whitespace is trimmed for the checks, but the listener below receives the
        // untrimmed field text.
        val value = viewBinding.input.text?.trim().toString()
        if (TextUtils.isEmpty(value)) {
            toast("请输入内容")
            return
        }
        if (inputType and InputType.TYPE_MASK_CLASS != InputType.TYPE_CLASS_TEXT) {
            // A null bound counts as 0.0. With the newInstance defaults the allowed range is 0.0
            // to 200000.0, so 250000 is refused with a toast and the dialog stays open.
            if (value.toDouble() > (maxValue ?: 0.0)) {
                toast("只能输入小于等于${maxValue}值")
                return
            }
            if (value.toDouble() < (minValue ?: 0.0)) {
                toast("只能输入大于等于${minValue}值")
                return
            }
        }
        dismissAllowingStateLoss()
        listener?.invoke(true, v, viewBinding.input.text.toString())
    }

    fun setInputType(type: Int): InputUnitDialogFragment {
        inputType = type
        return this
    }

    /**
     * Only 0 changes the input type; any other value just records the count, and the method
     * returns this for chaining.
     */
    fun setDecimalNum(decimalNum: Int): InputUnitDialogFragment {
        this.decimalNum = decimalNum
        if (decimalNum == 0) {
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }
        return this
    }

    companion object Factory {
        /**
         * Values go into the arguments Bundle under the keys that initView reads; the input type,
         * cancelability and listener are not included and must be set on the returned instance.
         */
        fun newInstance(
            title: String? = "记录数值",
            unit: String? = "",
            maxValue: Double = 200000.0,
            minValue: Double = 0.0,
            defaultValue: Float = 0f,
            decimalNum: Int = -1,
        ): InputUnitDialogFragment {
            val args = Bundle()
            val fragment = InputUnitDialogFragment()
            args.putString("KEY_TITLE", title)
            args.putString("KEY_DATA", unit)
            args.putDouble("KEY_VALUE", maxValue)
            args.putDouble("KEY_KEY1", minValue)
            args.putFloat("KEY_KEY2", defaultValue)
            args.putInt("KEY_KEY", decimalNum)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogInputUnitBinding {
        return DialogInputUnitBinding.inflate(inflater, container, attachToRoot)
    }
}
