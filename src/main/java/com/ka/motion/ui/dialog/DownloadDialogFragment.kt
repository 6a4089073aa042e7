/*
 * Shows a progress dialog while FileDownloader saves a URL into the app's "lesson" file directory,
 * then closes and reports the result to the listener. newInstance stores the tip text and the URL
 * as arguments. initView shows the tip, and initData takes the file name from the URL and starts
 * the download. A file already on disk ends the dialog at once. Progress callbacks update the
 * percent text, the bar and the speed text. Destroying the view pauses all FileDownloader tasks.
 */
package com.ka.motion.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.braretro.base.databinding.DialogDownloadProgressBinding
import com.ka.baselib.base.IBaseViewBindingDialogFragment
import com.ka.baselib.base.IBaseViewModel
import com.liulishuo.filedownloader.BaseDownloadTask
import cn.braretro.utils.StorageUtil
import app.executor.util.NumberUtil
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class DownloadDialogFragment : IBaseViewBindingDialogFragment<IBaseViewModel, DialogDownloadProgressBinding>() {

    companion object Factory {
        fun newInstance(tipsText: String, url: String): DownloadDialogFragment {
            val args = Bundle()
            val fragment = DownloadDialogFragment()
            args.putString("tipsText", tipsText)
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Receives this dialog and a result string: the file path, an empty string after a failed
     * download, or null if the task is null.
     */
    private var listener: ((DownloadDialogFragment, String?) -> Unit)? = null
    fun setListener(listener: ((DownloadDialogFragment, String?) -> Unit)?): DownloadDialogFragment {
        this.listener = listener
        return this
    }

    /**
     * The name is the text after the last '/' with everything from the last '?' removed:
     * "a/b/c.mp4?v=2" gives "c.mp4". A URL with no '/' leaves the name empty.
     */
    override fun initData() {
        val url = arguments?.getString("url")
        // With no url argument no download starts, and the dialog stays open.
        if (url != null) {
            var fileName = ""
            if (url.contains("/")){
                fileName = url.substring(url.lastIndexOf("/")+1)
                if (fileName.contains("?")){
                    fileName = fileName.substring(0,fileName.lastIndexOf("?"))
                }
            }
            startDownload(url,fileName)
        }
    }

    override fun initView() {
        // When it is cancelled the view is destroyed and the download is paused; paused is
        // ignored, so the listener gets no result then.
        this.isCancelable = true

        arguments?.getString("tipsText")?.let { viewBinding.progressText.text = it }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogWidth(): Int = LinearLayout.LayoutParams.WRAP_CONTENT

    override fun initObserver() {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogDownloadProgressBinding {
        return DialogDownloadProgressBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // pauseAll stops every FileDownloader task in the process, not only this dialog's.
        FileDownloader.getImpl().pauseAll()
    }

    fun startDownload(url: String, fileName:String) {
        // fileName is appended directly to getFileDir's return value, with no separator added
        // here.
        val path = StorageUtil.getFileDir(context, "lesson") + fileName

        val file = File(path)
        // An existing file is reported at once, without its size or contents being checked.
        if (file.exists()){
            finishWithPath(path)
            return
        }

        FileDownloader.getImpl()
            .create(url)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {

                    // A null task reports null.
                    finishWithPath(task?.path)
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    onDownloadFailed()
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    updateProgress(task?.speed ?: 0, soFarBytes, totalBytes)
                }

                // Only completed, error and progress have handlers. The other callbacks are ignored.
                override fun warn(task: BaseDownloadTask?) {

                }
            })
            .start()
    }

    fun finishWithPath(path: String?) {
        dismissAllowingStateLoss()
        listener?.invoke(this,path)
    }

    /**
     * Failure is reported as an empty string, so callers can tell it apart from a path and from
     * the null of a null task.
     */
    fun onDownloadFailed() {
        dismissAllowingStateLoss()
        listener?.invoke(this,"")
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(speed:Int, curSize: Int, maxSize: Int) {
        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25.0.
        val percent = (curSize / maxSize.toDouble()) * 100.0
        val format = NumberUtil.formatPercent(percent)

        viewBinding.progressNum.text = "${format}%"
        // toInt truncates, so 25.9 shows as 25 on the bar, while the text uses NumberUtil's
        // formatting.
        viewBinding.progress.progress = percent.toInt()

        // speed is treated as KB/s. Above 1024 it is divided and truncated, so 2560 shows "2M/s",
        // while exactly 1024 stays "1024KB/s".
        val speedText = if (speed > 1024){
            "${(speed / 1024.0).toInt()}M/s"
        }else{
            "${speed}KB/s"
        }
        viewBinding.progressSd.text = "下载速度${speedText}"
    }
}
