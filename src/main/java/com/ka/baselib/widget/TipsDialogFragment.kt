/*
 * A configurable confirmation dialog. The companion factories fill a serializable TipsContent and
 * store it under the "data" argument, and initView reads it back to set the title, the HTML
 * message, the button texts, colors and backgrounds, and which buttons or close icon appear. Left,
 * right and close clicks are throttled; each one dismisses the dialog first and then calls its
 * optional listener with the clicked view and the same TipsContent. Back presses and outside
 * touches cannot cancel it, so those clicks are the only way it closes itself. The width comes
 * from the shorter screen side, and the height wraps the content.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.executor.util.DensityUtils
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.throttleClicks
import com.ka.baselib.R
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.DialogTipsBinding
import java.io.Serializable

/**
 * 提示框
 */
class TipsDialogFragment : IBaseViewBindingDialogFragment<IBaseViewModel, DialogTipsBinding>() {
    /**
     * Set through the chained setters below and held only in memory; when a listener is null, its
     * click just dismisses the dialog.
     */
    private var onLeftClickListener: ((view: View, content: TipsContent) -> Unit)? = null
    private var onRightClickListener: ((view: View, content: TipsContent) -> Unit)? = null
    private var onCloseListener: ((view: View, content: TipsContent) -> Unit)? = null

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        // The width comes from the shorter screen side, so the dialog keeps the same width when
        // rotated. For example, 2340x1080 in landscape gives shortSide = 1080.
        val shortSide = if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }
        // Centered dialogs lose 80 dp of margin in total. For example, if dp2px returns 240 and
        // the short side is 1080 pixels, the width is 840 pixels.
        return if (getGravity() == Gravity.CENTER) {
            shortSide - DensityUtils.dp2px(
                requireActivity(),
                80.0f
            )
        } else {
            shortSide
        }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    companion object {

        /**
         * Stores the content under "data", the key that initView reads. Passing null gives a
         * dialog whose views keep their layout defaults.
         */
        fun newInstance(text: TipsContent?): TipsDialogFragment {
            val args = Bundle()
            args.putSerializable("data", text)
            val fragment = TipsDialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun newTitleInstance(
            title: String?,
            rightText: String?,
            leftText: String?
        ): TipsDialogFragment {
            // The empty message makes initView hide the message view, so only the title and the
            // buttons show.
            val tipsContent = TipsContent("").apply {
                this.title = title
                this.rightText = rightText
                this.leftText = leftText
            }
            return newInstance(tipsContent)
        }

        /**
         * The message with the right (positive) and left (negative) button texts.
         */
        fun newInstance(tipsMsg: String, positiveText: String?, negativeText: String? = null) =
            newMessageInstance(tipsMsg, positiveText, negativeText)

        fun newMessageInstance(
            tipsMsg: String,
            rightText: String?,
            leftText: String?
        ): TipsDialogFragment {
            val tipsContent = TipsContent(tipsMsg).apply {
                this.rightText = rightText
                this.leftText = leftText
            }
            return newInstance(tipsContent)
        }

        fun newTitleMessageInstance(
            title: String?,
            tipsMsg: String,
            rightText: String?,
            leftText: String?
        ): TipsDialogFragment {
            val tipsContent = TipsContent(tipsMsg).apply {
                this.title = title
                this.rightText = rightText
                this.leftText = leftText
            }
            return newInstance(tipsContent)
        }

        fun newSimpleMessageInstance(tipsMsg: String, rightText: String?): TipsDialogFragment {
            val tipsContent = TipsContent(tipsMsg).apply {
                this.rightText = rightText
            }
            return newInstance(tipsContent)
        }

        /**
         * When isHindLeftBtn is true, only the right button remains. The bottom bar still shows
         * because the right button is not hidden.
         */
        fun newInstanceHidingLeft(
            tipsMsg: String,
            rightText: String?,
            isHindLeftBtn: Boolean
        ): TipsDialogFragment {
            val tipsContent = TipsContent(tipsMsg).apply {
                this.rightText = rightText
                this.isHindLeftBtn = isHindLeftBtn
            }
            return newInstance(tipsContent)
        }
    }

    private var tipsContent: TipsContent? = null
    override fun initParams() {}
    override fun initListeners() {}

    fun setOnLeftClickListener(listener: ((view: View, content: TipsContent) -> Unit)?): TipsDialogFragment {
        onLeftClickListener = listener
        return this
    }

    fun setOnRightClickListener(listener: ((view: View, content: TipsContent) -> Unit)?): TipsDialogFragment {
        onRightClickListener = listener
        return this
    }

    override fun initView() {
        // Back presses and outside touches do not close the dialog; only the three click handlers
        // below dismiss it.
        isCancelable = false
        // The nullable cast turns a missing argument into null. In that case the let block is
        // skipped, and nothing is bound or wired.
        tipsContent = requireArguments().getSerializable("data") as TipsContent?

        tipsContent?.let { content ->

            val titleText = content.title
            viewBinding.titleText.text = titleText
            viewBinding.titleText.setVisibleOrGone(!titleText.isNullOrEmpty())

            val leftText = content.leftText
            // A null leftText falls back to the btn_cancel string, while an empty string is kept
            // as is and shows a blank button.
            viewBinding.cancelText.text = leftText ?: getString(R.string.btn_cancel)

            viewBinding.closeIcon.let {
                // Without a title, a hidden close icon is GONE. With a title, it is only
                // INVISIBLE, so it still takes up its space in the layout.
                if (titleText == null || titleText.isEmpty()) {
                    it.setVisibleOrGone(content.isShowCloseBtn)
                } else {
                    it.setVisibleOrInvisible(content.isShowCloseBtn)
                }
            }

            viewBinding.cancelText.setVisibleOrGone(!content.isHindLeftBtn)
            viewBinding.okText.setVisibleOrGone(!content.isHindRightBtn)

            // Zero means unset, so a color resource is applied only for positive ids. Generated
            // Android resource ids are positive, so any real id passes this check.
            if (content.leftTextColor > 0) viewBinding.cancelText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    content.leftTextColor
                )
            )
            if (content.rightTextColor > 0) viewBinding.okText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    content.rightTextColor
                )
            )

            if (content.rightBtBgResId > 0) viewBinding.okText.setBackgroundResource(content.rightBtBgResId)
            if (content.leftBtBgResId > 0) viewBinding.cancelText.setBackgroundResource(content.leftBtBgResId)

            // The whole button row disappears only when both buttons are hidden; hiding just one
            // keeps the row for the other.
            viewBinding.bottomLayout.setVisibleOrGone(!(content.isHindLeftBtn && content.isHindRightBtn))

            viewBinding.okText.text = content.rightText ?: getString(R.string.btn_confirm)

            // The message is parsed as HTML, so tags in tipsMsg render as formatting rather than
            // as literal text.
            viewBinding.input.text = Html.fromHtml(content.tipsMsg)
            viewBinding.input.setVisibleOrGone(content.tipsMsg.isNotEmpty())

            // Each handler calls dismissAllowingStateLoss before its listener. A tap after the
            // host has saved its state therefore does not throw, and the listener runs while the
            // dialog is already closing.
            viewBinding.cancelText.throttleClicks {
                dismissAllowingStateLoss()
                onLeftClickListener?.invoke(it, content)
            }

            viewBinding.closeIcon.throttleClicks {
                dismissAllowingStateLoss()
                onCloseListener?.invoke(it, content)
            }

            viewBinding.okText.throttleClicks {
                dismissAllowingStateLoss()
                onRightClickListener?.invoke(it, content)
            }
        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogTipsBinding {
        return DialogTipsBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Serializable so that it can travel in the arguments bundle and come back when the fragment
     * is recreated; the listeners are not part of it.
     */
    class TipsContent(tipsMsg: String) : Serializable {
        var title: String? = null
        var tipsMsg: String
        var rightText: String? = null
        var leftText: String? = null
        var isHindLeftBtn = false
        var isHindRightBtn = false
        var isShowCloseBtn = false

        /**
         * These hold color resource ids, not color values; initView resolves them with
         * ContextCompat.getColor.
         */
        var leftTextColor: Int = 0
        var rightTextColor: Int = 0

        /**
         * Background resource ids for the buttons; a value of 0 keeps the layout's own background.
         */
        var leftBtBgResId = 0

        var rightBtBgResId = 0

        init {
            this.tipsMsg = tipsMsg
        }
    }
}
