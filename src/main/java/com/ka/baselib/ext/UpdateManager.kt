package com.ka.baselib.ext

import android.graphics.Color
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.common.utils.DensityUtils
import com.azhon.appupdate.listener.OnDownloadListener
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.R
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.VersionEntity
import d.e.a.d.a_2

/**
 * Singleton: the constructor is private, so the lazily created instance is the only one.
 */
class UpdateManager private constructor() {
    companion object {
        val instance by lazy {
            UpdateManager()
        }
    }

    private fun forceUpdate(
        context: AppCompatActivity,
        versionEntity: VersionEntity?,
        downloadListener: OnDownloadListener?,
        onBtnNext: ((Boolean) -> Unit)? = null
    ) {
        // A null entity saves nothing. Otherwise the latest code is stored every time the dialog
        // is built, before the user makes any choice.
        versionEntity?.run {
            UserCache.saveVersionCode(latestVersionCode)
        }
        val manager: a_2 = a_2.m(context)
        val buttonBuilder = d.e.a.b.a_2().run {
            q(Color.BLACK)
            t(true)
            // A forceUpGrade of 1 marks a forced update, so these two flags are always opposite. A
            // null entity counts as not forced: true, then false.
            v(versionEntity?.forceUpGrade != 1)
            r(versionEntity?.forceUpGrade == 1)
            o(Color.BLACK)
            p(Color.WHITE)
            if (downloadListener != null) u(downloadListener)
            // Button index 0 is the confirm button
            n {
                // The callback gets true only for index 0. Every other index gives false.
                onBtnNext?.invoke(it == 0)
            }
            this
        }
        manager.run {
            x(true)
            if (versionEntity?.apkSize != 0) {
                s(versionEntity?.apkSize.toString())
            }
            if (!TextUtils.isEmpty(versionEntity?.latestVersion)) v(versionEntity?.latestVersion)
            if (!TextUtils.isEmpty(versionEntity?.message)) q(versionEntity?.message)
            // For example, latestVersion "2.1.0" gives "ka-release_2.1.0.apk", and a null version
            // gives "ka-release_.apk".
            r("ka-release_${versionEntity?.latestVersion ?: ""}.apk")
                .u(versionEntity?.latestVersionCode ?: 0)
                .q(versionEntity?.message ?: "").w(buttonBuilder)
                .t(versionEntity?.downloadUrl ?: "")
                .y(
                        if (BaseKAApplication.getInstance().isPatient) R.mipmap.ic_launcher_patient
                        else R.mipmap.ic_launcher_doctor
                )
                .c()
        }
    }

    private fun showForceDownLoadDialog(
        context: AppCompatActivity,
        versionEntity: VersionEntity?,
        downloadListener: OnDownloadListener?,
        onBtnNext: ((Boolean) -> Unit)? = null
    ) {
        forceUpdate(context, versionEntity, downloadListener, onBtnNext)
    }

    fun updateVersion(
        context: AppCompatActivity,
        versionEntity: VersionEntity?,
        downloadListener: OnDownloadListener?,
        onBtnNext: ((Boolean) -> Unit)? = null
    ) {
        // A null entity does nothing. The dialog shows only when the latest code is strictly
        // greater than the installed one: 12 against 11 shows it, 11 against 11 does not.
        if (versionEntity != null) {
            val versionCode = versionEntity.latestVersionCode
            val currentCode = DensityUtils.getVersionCode(context)
            if (versionCode > currentCode) showForceDownLoadDialog(context, versionEntity, downloadListener,onBtnNext)
        }
    }
}
