/*
 * Screen that lists the sub-tests of one evaluation and starts the chosen one, with its state kept
 * in MotionViewModel. initData requests videoRes, and a tap requests evaluateInfo. When that
 * succeeds, motionData is stored and startEvaluation downloads and unzips the tutorial before
 * moving on. The pairing flag ties the BLE device page to the connect-success event, so only a
 * connect that follows this screen's own navigation opens the video.
 */
package com.ka.motion.ui.test

import android.os.Bundle
import android.view.LayoutInflater
import app.executor.util.JsonUtils
import app.router.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.motion.databinding.ActivityOnlineTestBinding
import com.ka.motion.entity.OnlineTestEntity
import com.ka.motion.ui.MotionViewModel
import com.ka.motion.ui.dialog.DownloadDialogFragment
import com.leo618.zip.IZipCallback
import file.zip.ZipFileExtractor
import java.io.File

/**
 * The sub-tests of one online evaluation (KEY_INFO: OnlineTestEntity JSON). A tapped sub-test is
 * fetched by its code, the test videos are downloaded and unpacked, then the evaluation video
 * screen opens with the fetched data; the heart-rate tests pair the monitor first (/ble/device) and
 * open the video on EVENT_KEY_CONNECT_SUC, as the sport test does.
 */
@Route(path = "/motion/online/test")
class OnlineTestActivity : IBaseViewBindingActivity<MotionViewModel, ActivityOnlineTestBinding>() {

    /**
     * Filled by the ARouter injector from the KEY_INFO extra; a null value skips the parse in
     * initView.
     */
    @Autowired(name = "KEY_INFO")
    @JvmField
    var info: String? = ""

    private val adapter by lazy { OnlineEstimationAdapter() }

    /** Set while /ble/device is open for a heart-rate test. */
    private var pairing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so mViewModel exists for anything the base onCreate runs.
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle(mViewModel.onlineTest.value?.name ?: "")
    }

    override fun initView() {
        info?.let {
            mViewModel.onlineTest.value = JsonUtils.fromJson(it, OnlineTestEntity::class.java)
        }
        viewBinding.recyclerView.adapter = adapter
        // The sub-test list depends on the parsed evaluation's type, and an empty type is passed
        // when nothing was parsed.
        adapter.setList(mViewModel.getTestListByType(mViewModel.onlineTest.value?.type ?: ""))
        // Only starts the fetch; the result arrives on evaluateInfo.
        adapter.setOnItemClickListener { _, _, position ->
            mViewModel.setEvaluateInfo(adapter.data[position].type)
        }
    }

    override fun initData() {
        // Fetched up front, so the resource is usually there by the time a sub-test tap returns.
        mViewModel.requestVideoRes()
    }

    override fun initListener() {
        mViewModel.videoResInfo.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                mViewModel.videoRes.value = it.data
            } else {
                handleResult(it)
            }
        }
        mViewModel.evaluateInfo.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                // motionData is set before startEvaluation because both the route choice and
                // openEvaluateVideo read it.
                mViewModel.motionData.value = it.data
                startEvaluation()
            } else {
                handleResult(it)
            }
        }
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC, Boolean::class.java).observe(this) {
            // False events, and connects not started from this screen, are ignored. Clearing the
            // flag first stops a repeated event from opening the video twice.
            if (it && pairing) {
                pairing = false
                openEvaluateVideo()
            }
        }
    }

    private fun openEvaluateVideo() {
        // Passes the fetched sub-test to the video screen as JSON.
        RouteNavigator.navigateToEvaluateVideo(this, JsonUtils.toJson(mViewModel.motionData.value))
    }

    /**
     * Needs the video resource; if it has not arrived, it is requested again and the user taps once
     * more.
     */
    private fun startEvaluation() {
        val video = mViewModel.videoRes.value
        if (video == null) {
            mViewModel.requestVideoRes()
            return
        }
        // The dialog downloads the resource URL and hands back a local path. An empty path or a
        // missing file ends here with a toast.
        DownloadDialogFragment.newInstance("正在加载测试教程…", video.testResourceUrl)
            .setListener { _, path ->
                if (path.isNullOrEmpty() || !File(path).exists()) {
                    showToast("文件不存在")
                    return@setListener
                }
                // The archive is unzipped under the downloaded file's own name, and loading shows
                // from onStart until onFinish.
                ZipFileExtractor.getLazyInstance().withContext(this).withFileName(File(path).name)
                    .unzip(path, object : IZipCallback {
                        override fun onStart() {
                            setLoading(true)
                        }

                        override fun onProgress(percentDone: Int) {
                        }

                        override fun onFinish(success: Boolean) {
                            setLoading(false)
                            val code = mViewModel.motionData.value?.actionList?.firstOrNull()?.code
                            // The first action's code picks the route. quietHeartRate and stepTest
                            // set pairing before opening the device page, so the later connect
                            // event opens the video. Any other code opens the video at once, and a
                            // failed unzip only shows a toast.
                            if (success && (code == "quietHeartRate" || code == "stepTest")) {
                                pairing = true
                                RouteNavigator.navigateToBleDevice(this@OnlineTestActivity, false)
                            } else if (success) {
                                openEvaluateVideo()
                            } else {
                                showToast("解压失败")
                            }
                        }
                    })
            }.show(supportFragmentManager)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityOnlineTestBinding {
        return ActivityOnlineTestBinding.inflate(inflater)
    }
}
