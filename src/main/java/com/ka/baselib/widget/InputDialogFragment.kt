/*
 * Presents a centered text entry dialog whose title, hint, button label, prefilled text and
 * maximum length travel in the arguments Bundle built by newInstance. initView reads those values
 * back and wires the close icon and the confirm text. Confirm refuses empty input with a toast;
 * otherwise it dismisses and passes the text to the listener. setOnConfirmListener and
 * setCanCancel store state on the instance and return it for chaining. setCanCancel only takes
 * effect if called before the view is initialized.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.executor.util.DensityUtils
import app.executor.util.toast
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.DialogInputBinding

class InputDialogFragment : IBaseViewBindingDialogFragment<IBaseViewModel, DialogInputBinding>() {

    private var listener: ((Boolean, View, text: String) -> Unit)? = null
    private var cancelable: Boolean = false

    fun setOnConfirmListener(listener: ((Boolean, View, text: String) -> Unit)?): InputDialogFragment {
        this.listener = listener
        return this
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogWidth(): Int = DensityUtils.dp2px(context, 284F)

    override fun initObserver() {
    }

    override fun setupWindow() {
    }

    override fun initView() {
        // Each read falls back to the same default as newInstance when arguments are absent, and
        // Bundle.getString also returns the given default when the stored value is null.
        val title = arguments?.getString("KEY_TITLE", "") ?: ""
        val hint = arguments?.getString("KEY_INFO", "") ?: ""
        val btnStr = arguments?.getString("KEY_CODE", "提交") ?: "提交"
        val defaultStr = arguments?.getString("KEY_TAG", "") ?: ""
        val maxLength = arguments?.getInt("KEY_VALUE", 50) ?: 50

        // cancelable is copied only here, so setCanCancel must run before the view is set up; it
        // defaults to false, which stops the dialog from being cancelled by the back key.
        isCancelable = cancelable
        viewBinding.closeIcon.setOnClickListener {
            onCancelClick(it)
        }
        viewBinding.titleText.text = title
        viewBinding.input.setHint(hint)
        viewBinding.input.setText(defaultStr)
        viewBinding.okText.text = btnStr
        // This replaces any filters declared in the layout with a single length limit: 50
        // characters, unless newInstance was given another value.
        viewBinding.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        viewBinding.okText.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(v: View) {
        // The check does not trim, so text made only of spaces passes and is delivered to the
        // listener.
        if (TextUtils.isEmpty(viewBinding.input.text.toString())) {
            toast("请输入内容")
            return
        }

        dismissAllowingStateLoss()
        // The Boolean argument is always true, since this is the only place the listener is
        // invoked.
        listener?.invoke(true, v, viewBinding.input.text.toString())
    }

    fun setCanCancel(canCancel: Boolean): InputDialogFragment {
        cancelable = canCancel
        return this
    }

    companion object Factory {
        fun newInstance(
            title: String? = "编辑原因",
            hint: String? = "请输入内容",
            btnStr: String? = "提交",
            defaultText: String? = "",
            maxLength: Int = 50
        ): InputDialogFragment {
            val args = Bundle()
            val fragment = InputDialogFragment()
            args.putString("KEY_TITLE", title)
            args.putString("KEY_INFO", hint)
            args.putString("KEY_CODE", btnStr)
            args.putString("KEY_TAG", defaultText)
            args.putInt("KEY_VALUE", maxLength)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogInputBinding {
        return DialogInputBinding.inflate(inflater, container, attachToRoot)
    }
}
