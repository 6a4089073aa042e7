/*
 * Runs a guided motion test as a sequence of items from the actionList of a MotionDataEntity
 * passed in as JSON, with one video player showing each item's stages in turn. For each item,
 * playVideo shows the preparation clip with a start panel, or with a record panel for
 * handgripTest. Starting the test moves to playCountDownVideo and then to playActionVideo, whose
 * panels put heart-rate samples, a flexibility choice or a grip result into
 * viewModel.testUploadRq. A successful upload moves on through advanceToNext, or opens the report
 * after handgripTest. currentCode marks the item being shown. The isPaused flag, set by panels,
 * dialogs, lifecycle and device events, freezes the countdown and drops heart-rate samples.
 */
package com.ka.motion.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.ui.isGone
import app.ui.runOnMainThread
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import app.executor.util.JsonUtils
import app.navigation.PageEventListener
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.ItemCheckEntity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.web.WebViewActivity
import com.ka.baselib.widget.TipsDialogFragment
import com.ka.motion.R
import com.ka.motion.databinding.ActivityMotionVideoFirstBinding
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.rq.PrescriptionTestUploadRq
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.bluetooth.BleManager
import app.router.RouteNavigator
import file.zip.ZipFileExtractor
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Screen reached through its router path; the JSON in infoJson is parsed into viewModel.motionData
 * in initView before any item plays.
 */
@Route(path = "/motion/video/first")
class MotionFirstVideoActivity :
    IBaseViewBindingActivity<MotionViewModel, ActivityMotionVideoFirstBinding>() {

    /**
     * 跳转参数信息
     */
    @JvmField
    @Autowired(name = "KEY_INFO")
    var infoJson: String? = ""

    /**
     * Created on first use, which is the first showFlexibilityOptions call made from playVideo; it
     * backs the flexibility choices shown in recyclerView.
     */
    val selectedDataAdapter: LinearSelectedDataAdapter by lazy {
        LinearSelectedDataAdapter(
            viewBinding.recyclerView, R.layout.item_motion_select_re_item
        )
    }

    /**
     * 当前的code
     */
    var currentCode: String? = ""
        /**
         * Only advanceToNext and replayPrevious change it; an empty value makes advanceToNext
         * start at the first item.
         */
        private set

    /**
     * 当前计时测试
     */
    private var timerDisposable: Disposable? = null

    /**
     * 剩余秒数
     */
    var remainingSeconds = 0

    /**
     * 是否暂停
     */
    private var isPaused = false

    /**
     * 连接设备弹窗
     */
    private var connectDeviceDialog: TipsDialogFragment? = null

    /**
     * 心率过高弹窗
     */
    private var heartRateDialog: TipsDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate, together with the view model setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        viewBinding.tvHeartNum.typeface = BaseKAApplication.application.typeface
        viewBinding.tvTime.typeface = BaseKAApplication.application.typeface
        infoJson?.let {
            viewModel.motionData.value = JsonUtils.fromJson(it, MotionDataEntity::class.java)
        }
        setupVideoPlayer()
        // currentCode is still empty here, so advanceToNext selects the first item of actionList
        // and plays its preparation clip.
        advanceToNext(currentCode ?: "")//开始执行
    }

    override fun shouldInitImmersionBar(): Boolean = true

    fun areTestPanelsGone(): Boolean {
        // Returns true only when all three test panels are gone. The bottom bar is hidden in
        // that case.
        return viewBinding.llStartTest.isGone() && viewBinding.llRecord.isGone() && viewBinding.llHeart.isGone()
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    fun goToPreviousItem() {
        // indexOfLast gives -1 when currentCode is not in the list, and 0 when the list is
        // missing; both lead to the exit dialog, so only items after the first offer going back.
        val index = viewModel.motionData.value?.actionList?.indexOfLast { it.code == currentCode } ?: 0
        if (index > 0) {
            currentCode?.let { showRestartDialog(it) }
        } else {
            showExitDialog()
        }
    }

    fun setupVideoPlayer() {
        // Clips always start from the beginning instead of a position saved by the player library.
        Jzvd.SAVE_PROGRESS = false
        viewBinding.videoPlayer.bottomContainer?.setVisibility(View.GONE)
        viewBinding.videoPlayer.progressBar?.setVisibility(View.GONE)
        // The back icon first stops playback through Jzvd, then offers either a restart of the
        // previous item or exit.
        viewBinding.videoPlayer.ivBack.throttleClicks {
            Jzvd.backPress()
            goToPreviousItem()
        }
    }

    /**
     * Showing the options pauses the video and timer, but hiding them does not unpause. Every call
     * reloads the three choices, with ids 0, 1 and 2 and none selected, and rebinds the OK click
     * to the given code.
     */
    fun showFlexibilityOptions(isShow: Boolean, code: String) {
        if (isShow) {
            setPaused(true)//暂停
        }
        viewBinding.llRecordContent.setVisibleOrGone(isShow)
        //数据值
        selectedDataAdapter.setData(
            listOf(
                ItemCheckEntity("双手手指可轻松互相接触", "0", false),
                ItemCheckEntity("尽力的情况下双手手指可接触", "1", false),
                ItemCheckEntity("双手手指无法接触", "2", false)
            )
        )
        viewBinding.recyclerView.adapter = selectedDataAdapter
        viewBinding.btnOk.throttleClicks {
            var result: String? = ""
            // findLast takes the last selected entry if several are marked. With none selected,
            // result stays empty and only a toast is shown.
            selectedDataAdapter.data.findLast { it.isSelected }?.let {
                result = it.id
            }
            if (result.isNullOrBlank()) {
                showToast("请选择一个值")
            } else {
                viewModel.testUploadRq.limbsFlexibilityResult = result
                viewModel.testUploadRq.code = code
                viewModel.requestTestInfoUpload()
            }
        }
    }

    /**
     * For handgripTest the panel opens MotionGripTestActivity with the current request, and a grip
     * result later arrives on EVENT_KEY_HAND_GRIP_TEST; for any other code it opens the
     * flexibility choices.
     */
    fun showRecordPanel(isShow: Boolean, code: String) {
        viewBinding.llRecord.setVisibleOrGone(isShow)
        // llBottom stays visible while at least one of the three panels is visible; llRecord is
        // updated first so the check sees its new state.
        viewBinding.llBottom.setVisibleOrGone(!areTestPanelsGone())
        viewBinding.llRecord.throttleClicks {
            if (code == "handgripTest") {
                setPaused(true)
                viewModel.testUploadRq.code = code
                MotionGripTestActivity.start(this, viewModel.testUploadRq)
            } else {
                showFlexibilityOptions(true, code)
            }
        }
    }
    /**
     * 开始测试面板，点击后手动开启视频
     */
    fun showStartTestPanel(isShow: Boolean, code: String) {
        viewBinding.llStartTest.setVisibleOrGone(isShow)
        viewBinding.llBottom.setVisibleOrGone(!areTestPanelsGone())
        // A click starts the countdown stage for this code.
        viewBinding.llStartTest.throttleClicks {
            playCountDownVideo(code)
        }
    }

    /**
     * Showing the panel resets the time display from the current item and resets the heart reading
     * to 0; hiding it detaches the player's time-update listener.
     */
    fun showHeartRatePanel(isShow: Boolean) {
        viewBinding.llHeart.setVisibleOrGone(isShow)
        viewBinding.tvTime.setVisibleOrGone(isShow)
        viewBinding.llBottom.setVisibleOrGone(!areTestPanelsGone())
        if (isShow) {
            startCountdown()
            updateHeartRate()
        } else {
            viewBinding.videoPlayer.setUpdateTimeListener(null)
        }
    }

    fun updateHeartRate(num: Int = 0) {
        var max = viewModel.motionData.value?.stepTestAlertHeartRate ?: 200
        // A missing or non-positive stepTestAlertHeartRate falls back to 200. With a limit of 150,
        // a reading of 151 opens the warning and turns the circle red, while 150 stays green.
        max = if (max <= 0) 200 else max
        if (num > max) {
            showHeartRateWarning()
            viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_red_bg)
        } else {
            viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_green_bg)
        }
        viewBinding.tvHeartNum.text = num.toString()
    }

    @SuppressLint("SetTextI18n")
    fun startCountdown() {
        val model = viewModel.motionData.value
        // The duration comes from fullVideoTime of the item matching currentCode.
        remainingSeconds =
            model?.actionList?.findLast { it.code == currentCode }?.fullVideoTime ?: 0
        // A zero or unknown duration shows 00:00 and starts no new timer; setting remainingSeconds
        // to 0 also stops any earlier timer from changing the text.
        if (remainingSeconds <= 0) {
            viewBinding.tvTime.text = "00:00"
            return
        }
        //显示具体时长
        val minute = remainingSeconds / 60
        // For 125 seconds this gives minute 2 and second 5, shown as 02:05; minutes of 10 or more
        // are not padded, so 600 gives 10:00.
        val second = remainingSeconds % 60
        viewBinding.tvTime.text =
            "${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
        // The earlier subscription is disposed so that only one timer decrements remainingSeconds;
        // apart from this, the timer is disposed only in onDestroy.
        timerDisposable?.dispose()
        //开始计时
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Ticks that arrive while paused are skipped, not queued, so a pause stretches the
                // countdown. At 0 the timer keeps ticking but changes nothing.
                if (isPaused) return@subscribe
                if (remainingSeconds > 0) {
                    remainingSeconds -= 1
                    runOnMainThread {
                        val minute = remainingSeconds / 60
                        val second = remainingSeconds % 60
                        viewBinding.tvTime.text =
                            "${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
                    }
                }
            }
    }

    /**
     * 准备开始动作
     */
    fun playVideo(code: String) {
        // findLast picks the last item with this code if there are duplicates; an unknown code or
        // a missing list does nothing.
        val item =
            viewModel.motionData.value?.actionList?.findLast { it.code == code } ?: return
        // An item without a preparation clip returns before any panel or player change.
        if (TextUtils.isEmpty(item.prepareVideoName)) {
            return
        }
        // The clip path is resolved through ZipFileExtractor and stored on the item, replacing the
        // path of any earlier stage.
        item.fullVideoUrl =
            ZipFileExtractor.getLazyInstance().getFilePath(item.prepareVideoName)
        val file = File(item.fullVideoUrl)
        if (!file.exists()) {
            showToast("文件不存在")
            return
        }
        // Each stage replaces the play listener. Here onRetry stays on the preparation clip, while
        // the countdown stage moves to the action clip and the action stage uploads or asks for
        // the result.
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                viewBinding.videoPlayer.startVideo()
            }
        })
        //设置选项
        showStartTestPanel(code != "handgripTest", code)
        // handgripTest gets the record panel and every other code gets the start panel; the
        // heart-rate and flexibility panels are closed.
        showRecordPanel(code == "handgripTest", code)
        showHeartRatePanel(false)
        showFlexibilityOptions(false, code)
        // An item starts unpaused, even after a panel of another item paused the video.
        isPaused = false
        viewBinding.videoPlayer.setUp(item.fullVideoUrl, item.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * Clears the heart-rate samples collected so far, even when the code is not found, so each
     * timed run uploads only its own readings.
     */
    fun playCountDownVideo(code: String) {
        //开启计算动作
        viewModel.testUploadRq.clearHearRateData()
        val item =
            viewModel.motionData.value?.actionList?.findLast { it.code == code } ?: return
        // All panels close before the clip check, so a missing file leaves no panel visible.
        showStartTestPanel(false, code)
        showRecordPanel(false, code)
        showHeartRatePanel(false)
        showFlexibilityOptions(false, code)
        // Without a countdown clip, the action stage starts at once.
        if (TextUtils.isEmpty(item.countDownVideoName)) {
            playActionVideo(code)
            return
        }
        item.fullVideoUrl =
            ZipFileExtractor.getLazyInstance().getFilePath(item.countDownVideoName)
        val file = File(item.fullVideoUrl)
        if (!file.exists()) {
            showToast("文件不存在")
            return
        }
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                playActionVideo(code)
            }
        })
        viewBinding.videoPlayer.setUp(item.fullVideoUrl, item.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * Plays the item's main clip and opens the panel that collects its result; the panels are set
     * up before the clip starts, so the heart-rate countdown starts together with it.
     */
    fun playActionVideo(code: String) {
        val item =
            viewModel.motionData.value?.actionList?.findLast { it.code == code } ?: return
        //关闭所有面板
        showStartTestPanel(false, code)
        showRecordPanel(false, code)
        showHeartRatePanel(false)
        showFlexibilityOptions(false, code)
        if (TextUtils.isEmpty(item.videoName)) {
            return
        }
        item.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(item.videoName)
        val file = File(item.fullVideoUrl)
        if (!file.exists()) {
            showToast("文件不存在")
            return
        }
        //显示对应面板
        when (code) {
            "stepTest", "quietHeartRate" -> {
                showHeartRatePanel(true)
            }

            "leftLimbFlexibility", "rightLimbFlexibility" -> {
                showRecordPanel(true, code)
            }
        }
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                // Any code without a result panel moves to the next item without an upload.
                when (code) {
                    "leftLimbFlexibility", "rightLimbFlexibility" -> showFlexibilityOptions(true, code)
                    "quietHeartRate", "stepTest" -> {
                        // Heart-rate codes upload the samples collected during the clip; the next
                        // item then follows from the upload result observer.
                        viewModel.testUploadRq.code = code
                        viewModel.requestTestInfoUpload()
                    }
                    else -> advanceToNext(code)
                }
            }
        })
        viewBinding.videoPlayer.setUp(item.fullVideoUrl, item.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * 促发下一个动作
     */
    fun advanceToNext(code: String) {
        val items = viewModel.motionData.value?.actionList
        // An empty code restarts at the first item, or leaves currentCode empty when the list is
        // missing or empty.
        if (code.isEmpty()) {
            currentCode = items?.firstOrNull()?.code ?: ""
        } else {
            // An unknown code gives index -1, so index + 1 is 0 and the first item is chosen.
            val index = items?.indexOfLast { it.code == code } ?: 0
            // Moves only when a next item exists: with 4 items and index 3, 4 < 4 fails and
            // currentCode keeps its value.
            if (index + 1 < (items?.size ?: 0)) {
                currentCode = items?.get(index + 1)?.code.toString()
            }
        }
        // playVideo ignores a code that matches no item.
        currentCode?.let { playVideo(it) }
    }

    /**
     * 播放上一个动作
     */
    fun replayPrevious(code: String) {
        val items = viewModel.motionData.value?.actionList
        val index = items?.indexOfLast { it.code == code } ?: 0
        // For the first item or an unknown code, currentCode is kept and that item's preparation
        // clip plays again.
        if (index > 0) {
            currentCode = items?.get(index - 1)?.code.toString()
        }
        currentCode?.let { playVideo(it) }
    }

    fun setPaused(isPause: Boolean) {
        isPaused = isPause
        // Besides setting the flag, this pauses or resumes the current video through Jzvd's static
        // calls.
        if (isPause) Jzvd.goOnPlayOnPause() else Jzvd.goOnPlayOnResume()
    }

    override fun onResume() {
        super.onResume()
        // The play-video event is posted after 500 ms and reaches setPaused through the observer
        // in initListener: resuming posts false and pausing posts true.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).postDelay(false, 500)
    }

    override fun onPause() {
        super.onPause()
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).postDelay(true, 500)
    }

    override fun initData() {}

    override fun initListener() {
        //监听视频是否需要播放
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).observe(this) {
            // The event value is used directly as the paused state.
            setPaused(it)
        }
        //监听设备连接成功
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC_MOTION, Boolean::class.java)
            .observe(this) {
                // Only a successful connection resumes; false is ignored.
                if (it) {
                    setPaused(false)
                }
            }
        //监听设备是否连接
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java)
            .observe(this) {
                // A lost connection always pauses, but showConnectDeviceTip shows its dialog only
                // during heart-rate items.
                if (it.not()) {
                    setPaused(true)
                    showConnectDeviceTip()
                }
            }
        //心率数据
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HEART_RATE, Int::class.java).observe(this) {
            if (it == null) return@observe
            // Samples that arrive while paused are neither stored nor shown, so they count neither
            // toward the upload nor toward the high-rate warning.
            if (isPaused) return@observe
            viewModel.testUploadRq.addHearRateData(it)
            updateHeartRate(it)
        }
        //握力数据
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HAND_GRIP_TEST, PrescriptionTestUploadRq::class.java)
            .observe(this) {
                // The posted request replaces the whole testUploadRq before it is uploaded.
                viewModel.testUploadRq = it
                viewModel.requestTestInfoUpload()
            }
        // After a success the next step is chosen by the code stored in testUploadRq; codes not
        // listed below do nothing more.
        viewModel.testUploadResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {//移除心率数据
                viewModel.testUploadRq.clearHearRateData()
                //数据上传成功
                viewModel.testUploadRq.reportId = it.data?.reportId.toString()
                //跳转下个动作
                when (viewModel.testUploadRq.code) {
                    "rightLimbFlexibility",//右侧动作
                    "leftLimbFlexibility",//左侧动作
                    -> {
                        //播放下一个动画
                        advanceToNext(viewModel.testUploadRq.code)
                    }

                    "stepTest",//计时动作
                    "quietHeartRate",//脉率动作
                    -> {
                        //播放下一个动画
                        advanceToNext(viewModel.testUploadRq.code)
                    }

                    "handgripTest" -> {
                        //握力测试
                        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_TEST, Boolean::class.java).post(true)
                        // handgripTest ends the sequence: a finish event is posted, the patient
                        // main page and the report page are opened, and this screen closes.
                        RouteNavigator.navigateToPatientMain(baseContext)
                        WebViewActivity.jumpToWeb(getActivity(), it.data?.reportUrl)
                        finish()
                    }
                }
            } else if (isSpecialCode(it)) {
                handleResult(it)
            } else if (isErrorResult(it)) {
                // The upload error dialog lets the user either resend or restart the sequence.
                showUploadError()
            }
        }
    }

    override fun initDisplayDensity() {
        val screenWidthInDp = 965
        val metrics = resources.displayMetrics
        // Layouts are scaled as if the screen were 965 dp wide: a screen 1930 px wide gets density
        // 2.0 and densityDpi 320.
        val density = metrics.widthPixels / screenWidthInDp.toFloat()

        metrics.density = density
        metrics.scaledDensity = density
        metrics.densityDpi = (160 * density).toInt()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionVideoFirstBinding {
        return ActivityMotionVideoFirstBinding.inflate(inflater)
    }

    /**
     * 退出运动测试
     */
    fun showExitDialog() {
        // Only the right button closes the screen.
        TipsDialogFragment.newInstance("退出运动测试。", "退出", "取消").setOnRightClickListener { _, _ ->
            finish()
        }.show(supportFragmentManager)
    }

    /**
     * 重新播放提示
     */
    fun showRestartDialog(code: String) {
        // The right button goes one item back from code and replays that item's preparation clip.
        TipsDialogFragment.newInstance("返回后将重新进行上一个项目测试。", "确认", "继续").setOnRightClickListener { _, _ ->
            replayPrevious(code)
        }.show(supportFragmentManager)
    }

    /**
     * 心率过高提示
     */
    fun showHeartRateWarning() {
        // While heartRateDialog is set, no further warning is created; only its right-button
        // handler clears the field, after finishing the screen.
        if (heartRateDialog != null) return
        setPaused(true)
        heartRateDialog = TipsDialogFragment.newInstanceHidingLeft("您心率过高，请停止运动测试", "停止运动", true)
        heartRateDialog?.setOnRightClickListener { _, _ ->
            finish()
            heartRateDialog = null
        }?.show(supportFragmentManager)
    }

    /**
     * 数据上传失败
     */
    fun showUploadError() {
        // The right button restarts the sequence from the first item; the left button sends the
        // same testUploadRq again.
        TipsDialogFragment.newInstance("服务器异常，请重新上报数据，才能进入下一步测试.", "重新测试", "重新上报").setOnRightClickListener { _, _ ->
            //播放下一个动画
            advanceToNext("")
        }.setOnLeftClickListener { _, _ ->
            viewModel.requestTestInfoUpload()
        }.show(supportFragmentManager)
    }

    /**
     * 连接设备弹窗
     */
    fun showConnectDeviceTip() {
        // Only heart-rate items need the device, so for other items the screen just stays paused.
        if (currentCode != "quietHeartRate" && currentCode != "stepTest") return
        if (connectDeviceDialog != null) return
        connectDeviceDialog = TipsDialogFragment.newInstance("为了避免运动风险，请连接监测设备后继续运动", "结束运动", "连接设备")
        connectDeviceDialog?.setOnRightClickListener { _, _ ->
            finish()
            connectDeviceDialog = null
        }
            ?.setOnLeftClickListener { _, _ ->
                RouteNavigator.navigateToBleDevice(baseContext, true)
                // After the device page, playback resumes only when EVENT_KEY_CONNECT_SUC_MOTION
                // posts true.
                connectDeviceDialog = null
            }?.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown timer lives until here unless a later startCountdown has already replaced
        // it.
        timerDisposable?.dispose()
        //停止心率
        BleManager.Holder.getManager().onDestroy()
        // Releases every player held by Jzvd and resets its static progress flag, which is shared
        // across the process.
        Jzvd.releaseAllVideos()
        Jzvd.SAVE_PROGRESS = false
    }

}
