/*
 * Wraps a nullable Toolbar in a chainable builder: each setter applies one change to the same
 * toolbar and returns the builder, so calls chain from Builder(toolbar). The setters force the
 * toolbar with !!, so they need it to be non-null, while getMenu returns null when the toolbar is
 * missing. setBleHelpMenu inflates a help menu and makes its item open a web page.
 */
package com.ka.baselib.ext

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.View
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import com.ka.baselib.R
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserCache
import com.ka.baselib.web.WebH5ViewActivity

class ToolbarBuilder(private val mToolbar: Toolbar?) {

    companion object {
        /**
         * Only calls the constructor; the capitalized name lets call sites read
         * ToolbarBuilder.Builder(toolbar).
         */
        fun Builder(toolbar: Toolbar?): ToolbarBuilder {
            return ToolbarBuilder(toolbar)
        }
    }

    fun setTitle(title: String?): ToolbarBuilder {
        mToolbar!!.title = title
        return this
    }

    fun setTitle(@StringRes resId: Int): ToolbarBuilder {
        mToolbar!!.setTitle(resId)
        return this
    }

    fun setStyle(@StyleRes resId: Int): ToolbarBuilder {
        // Resolves the text appearance against the toolbar's own context.
        mToolbar!!.setTitleTextAppearance(mToolbar.context, resId)
        return this
    }

    fun setMenu(@MenuRes resId: Int): ToolbarBuilder {
        // inflateMenu adds items to the current menu, so inflating the same resource twice gives
        // duplicate items.
        mToolbar!!.inflateMenu(resId)
        return this
    }

    fun getMenu(): Menu? {
        return mToolbar?.menu
    }

    fun setMenuListener(listener: Toolbar.OnMenuItemClickListener?): ToolbarBuilder {
        mToolbar!!.setOnMenuItemClickListener(listener)
        return this
    }

    fun setBack(listener: View.OnClickListener?): ToolbarBuilder {
        mToolbar!!.setNavigationOnClickListener(listener)
        return this
    }

    /**
     * 设置蓝牙连接的帮助文档
     */
    fun setBleHelpMenu(context: Context?) {
        // Builds a second builder over the same toolbar to inflate menu_ble_help, so each call to
        // this method adds that menu again.
        val menu = Builder(mToolbar).setMenu(R.menu.menu_ble_help).getMenu()
        val actionEdit = menu?.findItem(R.id.action_edit)
        // The click listener sits on the tv_item view inside the action_edit item's action view.
        // context must be an Activity for the cast. The URL comes from the cached app config and
        // is null when no config or help URL is cached.
        actionEdit?.actionView?.findViewById<View>(R.id.tv_item)?.setOnClickListener {
            //以WebView形式打开
            WebH5ViewActivity.jumpToWeb(
                context as Activity,
                BannerJumpType.URL,
                UserCache.getCacheAppConfig()?.bluetoothHelpUrl?.url,
                "帮助",
                false
            )
        }
    }
}
