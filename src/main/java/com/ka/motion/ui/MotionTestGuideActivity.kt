/*
 * Guide screen shown before the motion test. It asks MotionViewModel for the test plan and the
 * video resource, and its observers copy each successful result into motionData and videoRes. The
 * confirm button reads those two values, fetches the tutorial archive through
 * DownloadDialogFragment and unzips it, with UnzipCallback handling what follows. Two bus events
 * either close the screen or open the first video with motionData passed as JSON.
 */
package com.ka.motion.ui

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ext.OperationManager
import com.ka.motion.databinding.ActivityMotionTestGuideBinding
import com.ka.motion.ui.dialog.DownloadDialogFragment
import app.executor.util.JsonUtils
import app.router.RouteNavigator
import app.ui.throttleClicks
import file.zip.ZipFileExtractor
import java.io.File

/**
 * <pre>
 *     desc   : 运动测试教程说明
 * </pre>
 */
@Route(path = "/motion/test/guide")
class MotionTestGuideActivity : IBaseViewBindingActivity<MotionViewModel, ActivityMotionTestGuideBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that viewModel already exists if the base onCreate
        // reaches initView, initData or initListener.
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("运动测试")
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionTestGuideBinding {
        return ActivityMotionTestGuideBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.btnOk.throttleClicks {
            startTraining()
        }
    }

    override fun onBackPressed() {
        // Does not call super, so the back key alone never closes this screen; closing goes
        // through showBackTips or the finish event.
        OperationManager.getInstance().showBackTips(baseContext, supportFragmentManager)
    }

    fun startTraining() {
        val data = viewModel.motionData.value
        // isNullOrEmpty is also true when data is null, so a click before sportTestInfo has
        // succeeded shows this toast.
        if (data?.actionList.isNullOrEmpty()) {
            showToast("暂无可运动的视频")
            return
        }
        val video = viewModel.videoRes.value
        // If the video resource has not arrived, the click only requests it again, and the user
        // must click once more after videoResInfo fills videoRes.
        if (video == null) {
            viewModel.requestVideoRes()
            return
        }

        DownloadDialogFragment.newInstance("正在加载训练教程…", video.testResourceUrl)
            .setListener { _, path ->
                run {
                    // A null path is dropped silently, while a path whose file is missing shows a
                    // toast.
                    if (path != null) {
                        val file = File(path)
                        if (file.exists()) {
                            // The archive's own file name is passed on, and UnzipCallback drives
                            // the loading state and the next screen.
                            ZipFileExtractor.getLazyInstance().withContext(baseContext).withFileName(
                                file.name
                            ).unzip(path, UnzipCallback(this))
                        } else {
                            showToast("文件不存在")
                        }
                    }
                }

            }.show(supportFragmentManager)
    }


    override fun initData() {
        // Both requests start at once, and either result may arrive first.
        viewModel.requestVideoRes()
        viewModel.requestSportTestInfo()
    }

    override fun initListener() {
        viewModel.sportTestInfo.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                // type is forced to 0 before storing, so the JSON sent on EVENT_KEY_CONNECT_SUC
                // carries type 0.
                it.data?.type = 0
                viewModel.motionData.value = it.data
            } else {
                handleResult(it)
            }
        }
        viewModel.videoResInfo.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                viewModel.videoRes.value = it.data
            } else {
                handleResult(it)
            }
        }
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_TEST, Boolean::class.java)
            .observe(this) {
                // A false event is ignored.
                if (it) {
                    finish()
                }
            }

        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC, Boolean::class.java)
            .observe(this) {
                if (it) {
                    // Serialises whatever motionData holds when the event fires, which is null if
                    // the test info never succeeded.
                    RouteNavigator.navigateToFirstVideo(
                        baseContext,
                        JsonUtils.toJson(
                            viewModel.motionData.value
                        )
                    )
                }
            }
    }
}
