/*
 * Decides whether a newer app version is available and, if so, hands the version details to the
 * update library's download manager, which shows the update dialog and downloads the APK.
 * updateVersion is the public entry point; it reaches the private showUpdateDialog only when the
 * server's version code is higher than the installed one. One shared instance is created lazily on
 * first getInstance call.
 */
package com.ka.baselib.ext

import android.graphics.Color
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.executor.util.DensityUtils
import com.azhon.appupdate.listener.OnDownloadListener
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.R
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.VersionEntity
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager

class UpdateManager private constructor() {
    companion object {
        private val manager by lazy {
            UpdateManager()
        }

        fun getInstance() = manager
    }

    private fun showUpdateDialog(
        context: AppCompatActivity,
        versionEntity: VersionEntity?,
        downloadListener: OnDownloadListener?,
        onBtnNext: ((Boolean) -> Unit)? = null
    ) {
        // The latest version code is cached before the dialog is built, whether or not the user
        // goes on to accept the update.
        versionEntity?.run {
            UserCache.saveVersionCode(latestVersionCode)
        }
        val downloadManager: DownloadManager = DownloadManager.getInstance(context)
        val configuration = UpdateConfiguration().run {
            setDialogProgressBarColor(Color.BLACK)
            setEnableLog(true)
            // A forceUpGrade value of 1 makes the upgrade forced and turns off the background
            // toast; any other value, or a null entity, gives an optional upgrade with the toast.
            setShowBgdToast(versionEntity?.forceUpGrade != 1)
            setForcedUpgrade(versionEntity?.forceUpGrade == 1)
            setDialogButtonColor(Color.BLACK)
            setDialogButtonTextColor(Color.WHITE)
            if (downloadListener != null) setOnDownloadListener(downloadListener)
            // Button index 0 is the confirm button
            setButtonClickListener {
                // The callback receives true only for the confirm button (index 0) and false for
                // any other button.
                onBtnNext?.invoke(it == 0)
            }
            this
        }
        downloadManager.run {
            setShowNewerToast(true)
            // A null size is treated as 0, and the size is set only when it is nonzero.
            if ((versionEntity?.apkSize ?: 0) != 0) {
                setApkSize(versionEntity?.apkSize.toString())
            }
            if (!TextUtils.isEmpty(versionEntity?.latestVersion)) setApkVersionName(versionEntity?.latestVersion)
            if (!TextUtils.isEmpty(versionEntity?.message)) setApkDescription(versionEntity?.message)
            setApkName("ka-release_${versionEntity?.latestVersion ?: ""}.apk")
                .setApkVersionCode(versionEntity?.latestVersionCode ?: 0)
                .setApkDescription(versionEntity?.message ?: "").setConfiguration(configuration)
                .setApkUrl(versionEntity?.downloadUrl ?: "")
                .setSmallIcon(
                        if (BaseKAApplication.getInstance().isPatient()) R.mipmap.ic_launcher_patient
                        else R.mipmap.ic_launcher_doctor
                )
                .download()
        }
    }

    fun updateVersion(
        context: AppCompatActivity,
        versionEntity: VersionEntity?,
        downloadListener: OnDownloadListener?,
        onBtnNext: ((Boolean) -> Unit)? = null
    ) {
        if (versionEntity != null) {
            val versionCode = versionEntity.latestVersionCode
            val currentCode = DensityUtils.versionCode(context)
            // For example, a server code of 12 against an installed 11 opens the dialog, while 11
            // against 11 does nothing; a null entity is ignored.
            if (versionCode > currentCode) showUpdateDialog(context, versionEntity, downloadListener,onBtnNext)
        }
    }
}
