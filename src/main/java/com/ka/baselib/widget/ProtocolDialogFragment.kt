/*
 * Shows a centered consent dialog with wrap-content height. Its text ends in two tappable
 * agreement titles, and each one opens a web page whose URL comes from the cached app config at
 * the moment of the tap. Callers create the dialog with newInstance and may attach an
 * OnItemClickListener through the chained setter. The cancel and OK buttons both close the dialog
 * and then pass the tap to that listener.
 */
package com.ka.baselib.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.ui.appendClickSpan
import app.ui.toStyleSpan
import com.ka.baselib.R
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.databinding.DialogProtocolBinding
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserCache
import com.ka.baselib.web.WebH5ViewActivity

class ProtocolDialogFragment : IBaseViewBindingDialogFragment<IBaseViewModel, DialogProtocolBinding>() {

    /**
     * Receives the cancel tap in onLeftClick and the OK tap in onRightClick; both calls come after
     * the dialog has already been dismissed.
     */
    interface OnItemClickListener {
        fun onLeftClick(view: View)
        fun onRightClick(view: View)
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    companion object {

        fun newInstance(): ProtocolDialogFragment {

            val args = Bundle()
            val fragment = ProtocolDialogFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The listener lives only in this field and is not stored in the arguments bundle, so it stays
     * null until setItemClickListener is called. While it is null, either button just closes the
     * dialog.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener?): ProtocolDialogFragment {
        itemClickListener = listener
        return this
    }

    override fun initParams() {
    }

    override fun initView() {
        // Assigning text first replaces any earlier content, and the appends below rely on this
        // order to build the sentence, the first link, the connecting word and the second link.
        viewBinding.protocolText.text = "免未注册手机号登录后将自动生成账号，且代表您已阅读并同意"
        "《用户服务协议》".toStyleSpan(range = 0..("《用户服务协议》".length)).apply {
            viewBinding.protocolText.appendClickSpan(this.toString(), ContextCompat.getColor(viewBinding.protocolText.context, R.color.text_green)) {
                // The URL is read when the link is tapped, so a config cached after the dialog
                // opened is still used; when no config is cached, jumpToWeb receives null.
                WebH5ViewActivity.jumpToWeb(requireActivity(), BannerJumpType.URL, UserCache.getCacheAppConfig()?.agreement?.userServiceAgreement, "用户服务协议", false)
            }
        }
        viewBinding.protocolText.append("和")
        "《隐私政策》".toStyleSpan(range = 0..("《隐私政策》".length)).apply {
            viewBinding.protocolText.appendClickSpan(this.toString(), ContextCompat.getColor(viewBinding.protocolText.context, R.color.text_green)) {
                WebH5ViewActivity.jumpToWeb(requireActivity(), BannerJumpType.URL, UserCache.getCacheAppConfig()?.agreement?.privacyPolicyAgreement, "隐私政策", false)
            }
        }

        viewBinding.cancelText.setOnClickListener(::handleLeftClick)
        viewBinding.okText.setOnClickListener(::handleRightClick)
    }

    override fun initListeners() {
    }

    private fun handleLeftClick(view: View) {
        dismissAllowingStateLoss()
        itemClickListener?.onLeftClick(view)
    }

    private fun handleRightClick(view: View) {
        dismissAllowingStateLoss()
        itemClickListener?.onRightClick(view)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogProtocolBinding {
        return DialogProtocolBinding.inflate(inflater, container, attachToRoot)
    }
}
