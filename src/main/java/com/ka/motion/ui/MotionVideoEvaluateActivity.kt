/*
 * Runs a guided fitness assessment. The items of a prescription JSON are played one at a time in a
 * single Jzvd player, each as a prepare video, an optional countdown video and a main video. The
 * panel shown under the video depends on the item code and the phase. currentCode tracks the
 * current item, and viewModel.testUploadRq collects its code, heart-rate samples and manual
 * results. Every route ends in viewModel.requestEvaluateUpload, whose result either opens
 * OnlineTestSucActivity and finishes or offers a retry dialog. LiveEventBus events pause or resume
 * playback, feed heart rates and deliver the grip result, while isPaused gates both the countdown
 * timer and sample recording.
 */
package com.ka.motion.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.ItemCheckEntity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.TipsDialogFragment
import com.ka.motion.R
import com.ka.motion.databinding.ActivityMotionVideoFirstBinding
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.rq.PrescriptionTestUploadRq
import com.ka.motion.entity.rsp.EvaluateUploadRsp
import com.ka.motion.ui.test.OnlineTestSucActivity
import app.executor.util.JsonUtils
import app.ui.isGone
import app.ui.runOnMainThread
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import app.navigation.PageEventListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.bluetooth.BleManager
import app.router.RouteNavigator
import file.zip.ZipFileExtractor
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 运动视频评估主Activity
 *
 * 主要功能：
 *   1. 按运动处方依次播放各测试项目的视频（准备→倒计时→正式）
 *   2. 管理测试流程（开始测试 → 记录 → 上报）
 *   3. 心率检测和安全监控
 *   4. 上报评估结果并跳转结果页面
 */
@Route(path = "/motion/video/evaluate")
class MotionVideoEvaluateActivity :
    IBaseViewBindingActivity<MotionViewModel, ActivityMotionVideoFirstBinding>() {

    // 心率预警对话框
    private var heartRateDialog: TipsDialogFragment? = null
    // 心率倒计时定时器
    private var timerDisposable: Disposable? = null

    // 当前是否暂停视频播放
    private var isPaused = false
    // 当前视频播放的测试项目code
    private var currentCode: String = ""

    // 四肢柔韧选项适配器
    private val selectedDataAdapter by lazy {
        // Created on first use, which is the showLimbsFlexibilityOptions call made by playVideo
        // for the first item. From then on, that method refills the same instance each time.
        LinearSelectedDataAdapter(
            recyclerView = viewBinding.recyclerView,
            layoutId = R.layout.item_motion_select_re_item
        )
    }

    // 路由参数：包含运动处方信息
    @Autowired(name = "KEY_INFO")
    @JvmField
    var info: String? = ""

    /**
     * Both calls come before super.onCreate. Android requires requestWindowFeature to be called
     * before any content is added to the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * 解析运动处方，配置播放器后从第一项开始播放。
     */
    override fun initView() {
        // Applies the application-wide typeface to the heart-rate number and the countdown text.
        viewBinding.tvHeartNum.typeface = BaseKAApplication.getInstance().typeface
        viewBinding.tvTime.typeface = BaseKAApplication.getInstance().typeface

        // When info is null, motionData keeps its previous value, and every lookup below falls
        // back through its null-safe chain.
        info?.let {
            viewModel.motionData.value = JsonUtils.fromJson(it, MotionDataEntity::class.java)
        }

        // currentCode is still empty here, so playNextItem picks the first entry of actionList.
        setupVideoPlayer()
        playNextItem(currentCode)
    }

    /**
     * 判断开始测试、记录、心率三个面板是否都处于隐藏状态。
     *
     * @desc 结果为 true 时隐藏底部区域，否则显示底部区域。
     *
     * @return true 表示三个面板均隐藏
     */
    private fun areTestPanelsGone() =
        viewBinding.llStartTest.run { isGone() }
                && viewBinding.llRecord.run { isGone() }
                && viewBinding.llHeart.run { isGone() }

    /**
     * System back always asks to leave the test. The player's own back button (setupVideoPlayer)
     * may instead offer to return to the previous item.
     */
    override fun onBackPressed() {
        // 显示退出对话框
        showExitDialog()
    }

    /**
     * 返回逻辑：如果不是第一项，询问是否返回上一项；如果是第一项，询问是否退出。
     */
    private fun goToPreviousOrExit() {
        // If currentCode is missing, indexOfLast returns -1, and a null list gives 0. Both cases
        // fall to the exit dialog. Example: with items [a, b, c] and current b, the index is 1, so
        // the restart dialog is shown.
        val currentIndex = viewModel.motionData.value?.actionList?.indexOfLast { it.code == currentCode } ?: 0
        if(currentIndex > 0){
            showRestartDialog(currentCode)
        }else{
            showExitDialog()
        }
    }

    /**
     * 配置视频播放器基础设置，隐藏播放器自带的部分控件。
     */
    private fun setupVideoPlayer() {
        // With progress saving off, each setUp/startVideo pair plays from the beginning rather
        // than from a stored position.
        Jzvd.SAVE_PROGRESS = false
        viewBinding.videoPlayer.bottomContainer?.visibility = View.GONE
        viewBinding.videoPlayer.progressBar?.visibility = View.GONE
        // 返回按钮点击 → 弹出返回/退出对话框
        viewBinding.videoPlayer.ivBack.throttleClicks {
            goToPreviousOrExit()
        }
    }

    /*
     * 显示或隐藏四肢柔韧评估选项
     */
    private fun showLimbsFlexibilityOptions(isShow: Boolean, code: String) {
        // Only showing the options pauses playback. Hiding them leaves the play state alone.
        if (isShow) {
            setVideoPaused(true)
        }
        // 1. 显示或者隐藏评估数据填写提醒
        viewBinding.llRecordContent.setVisibleOrGone(isShow)

        // 2. 展示选择数据添加适配器
        selectedDataAdapter.setData(
            mutableListOf(
                ItemCheckEntity("双手手指可轻松互相接触", "0", false),
                ItemCheckEntity("尽力的情况下双手手指可接触", "1", false),
                ItemCheckEntity("双手手指无法接触", "2", false)
            )
        )
        // The list is reset to three unselected options on every call, including calls that hide
        // the panel, so an earlier choice never carries over.
        viewBinding.recyclerView.adapter = selectedDataAdapter

        // The click handler captures this call's code, so the upload is tagged with the item whose
        // options were last shown.
        viewBinding.btnOk.throttleClicks {
            // The id is "0", "1" or "2" from the list above. findLast picks the last checked row
            // if several are selected.
            val selectResultId =
                selectedDataAdapter.data.findLast { it.isSelected }?.id
            if (selectResultId.isNullOrBlank()) {
                showToast("请选择一个值")
                return@throttleClicks
            }

            // Only the flexibility result and the code are written here. Any heart-rate samples
            // already in testUploadRq stay in the request.
            viewModel.testUploadRq.limbsFlexibilityResult = selectResultId
            viewModel.testUploadRq.code = code

            viewModel.requestEvaluateUpload()
        }
    }

    // 显示或隐藏录入评估数据的布局
    private fun showRecordLayout(isShow: Boolean, code: String) {
        // The bottom strip is recomputed after every panel change, so it stays visible while any
        // of the three panels is shown.
        viewBinding.llRecord.setVisibleOrGone(isShow)
        viewBinding.llBottom.setVisibleOrGone(!areTestPanelsGone())

        // Handgrip pauses and opens the grip entry. Its result arrives later through
        // EVENT_KEY_HAND_GRIP_TEST.
        viewBinding.llRecord.throttleClicks {
            // Any code other than handgripTest opens the flexibility choices. In practice, that
            // means the left and right limb flexibility items whose main video enabled this panel.
            if (code == "handgripTest") {
                setVideoPaused(true)
                viewModel.testUploadRq.code = code
                // The current request is passed to the grip screen. The filled-in request comes
                // back whole and replaces testUploadRq in initListener.
                MotionGripTestActivity.start(this, viewModel.testUploadRq)
            } else {
                showLimbsFlexibilityOptions(true, code)
            }
        }
    }

    // 显示或隐藏开始测试布局
    private fun showStartTestLayout(isShow: Boolean, code: String) {
        // 展示开始测试框
        viewBinding.llStartTest.setVisibleOrGone(isShow)
        // Same bottom-strip rule as in showRecordLayout.
        viewBinding.llBottom.setVisibleOrGone(!areTestPanelsGone())

        viewBinding.llStartTest.throttleClicks {
            // Starting the test moves from the prepare video to the countdown video, or straight
            // to the main video when the item has no countdown.
            playCountdownVideo(code)
        }
    }

    /**
     * 设置视频播放状态（播放/暂停）。
     */
    private fun setVideoPaused(isPause: Boolean) {
        // The flag is set before the player call. The countdown ticker and the heart-rate observer
        // read it to skip ticks and drop samples while paused.
        isPaused = isPause
        if (isPause) {
            // 暂停播放
            Jzvd.goOnPlayOnPause()
        } else {
            // 继续播放
            Jzvd.goOnPlayOnResume()
        }
    }

    /**
     * Showing the panel also resets the displayed heart rate to 0 with a green ring. Hiding it
     * removes the player's time listener but leaves the countdown subscription running.
     */
    private fun showHeartRateView(isShow: Boolean) {
        viewBinding.llHeart.setVisibleOrGone(isShow)
        viewBinding.tvTime.setVisibleOrGone(isShow)
        viewBinding.llBottom.setVisibleOrGone(!areTestPanelsGone())

        if (isShow) {
            startCountdownTimer()
            updateHeartRate()
        } else {
            viewBinding.videoPlayer.setUpdateTimeListener(null)
        }
    }

    /**
     * 实时更新心率显示，并在超过阈值时触发安全预警。
     *
     * @desc 阈值未配置或不大于 0 时取 200
     *  - 超过阈值 → 展示心率过高告知对话框，暂停视频，圆环红色
     *  - 正常 → 圆环绿色
     */
    private fun updateHeartRate(heartRate: Int = 0) {
        // A missing or non-positive alert rate falls back to 200. Example: with a configured 150,
        // a reading of 151 opens the alert and turns the ring red, while 150 stays green.
        val maxHr = viewModel.motionData.value?.stepTestAlertHeartRate ?: 200
        val alertRate = if(maxHr > 0) maxHr else 200

        // The alert opens at most once, because showHeartRateAlertDialog returns early while
        // heartRateDialog is set. Later high readings only recolour the ring.
        if (heartRate > alertRate) {
            // 心率过高，展示告知对话框
            showHeartRateAlertDialog()
            // 心率过高：显示红色圆环
            viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_red_bg)
        } else {
            // 心率正常：显示绿色圆环
            viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_green_bg)
        }

        viewBinding.tvHeartNum.text = heartRate.toString()
    }

    /**
     * 启动每秒递减的倒计时定时器，驱动顶部测试倒计时显示。
     *
     * @desc 从当前项目的 fullVideoTime 取倒计时总秒数，
     *   暂停时不递减，format: mm:ss 补零
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdownTimer() {
        // The duration is looked up by currentCode, not by the code being played, so it always
        // belongs to the item selected by playNextItem or playPreviousItem.
        val duration = viewModel.motionData.value?.actionList?.findLast { it.code == currentCode }?.fullVideoTime ?: 0
        remainingSeconds = duration

        // A zero or missing duration shows 00:00 and starts no ticker. Any earlier ticker is left
        // as it was.
        if (remainingSeconds <= 0) {
            viewBinding.tvTime.text = "00:00"
            return
        }

        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60
        // Minutes are not capped at 59. For example, 125 seconds shows 02:05 and 600 seconds shows
        // 10:00.
        viewBinding.tvTime.text = "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"}"

        // The previous ticker is disposed first, so re-entering the main video never runs two
        // tickers at once.
        timerDisposable?.dispose()
        timerDisposable =
            Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Paused ticks are skipped rather than saved up, so a pause stretches the
                // wall-clock time. Once the count reaches 0, the ticker keeps firing but changes
                // nothing.
                if (!isPaused && remainingSeconds > 0) {
                    remainingSeconds--
                    runOnMainThread {
                        val minutes = remainingSeconds / 60
                        val seconds = remainingSeconds % 60
                        viewBinding.tvTime.text = "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"}"
                    }
                }
            }
    }

    /**
     * 播放当前测试项目的视频（准备阶段）。
     *
     * @param code 测试项目编码，如 "handgripTest" / "quietHeartRate"
     */
    private fun playVideo(code: String) {
        // findLast means that when codes repeat, the last matching entry is the one played. This
        // matches the indexOfLast lookups used for navigation.
        val motionItem = viewModel.motionData.value?.actionList?.findLast { it.code == code } ?: return
        // An item without a prepare video is not shown at all. The previous item's panels and
        // video stay on screen.
        if(TextUtils.isEmpty(motionItem.prepareVideoName)){
            return
        }
        // fullVideoUrl on the shared item entity is overwritten in each phase, first with the
        // prepare path and later with the countdown and main paths.
        motionItem.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(motionItem.prepareVideoName)
        val file = File(motionItem.fullVideoUrl)
        if(!file.exists()){
            showToast("文件不存在")
            return
        }
        // In this phase, onRetry simply restarts the same prepare video, so it repeats until the
        // user starts the test.
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener(){
            override fun onRetry() {
                viewBinding.videoPlayer.startVideo()
            }
        })

        // The handgrip item shows the record panel instead of the start panel, so its grip entry
        // is reached without the countdown or main video.
        showStartTestLayout(code != "handgripTest", code)
        showRecordLayout(code == "handgripTest", code)
        showHeartRateView(false)
        showLimbsFlexibilityOptions(false, code)

        // An item starts unpaused, even after a panel of another item paused the video.
        isPaused = false
        // The item name is passed as the player's title.
        viewBinding.videoPlayer.setUp(motionItem.fullVideoUrl,motionItem.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * 播放测试项目的倒计时视频。
     *
     * @desc 倒计时视频播放完成后回调 `playMainVideo(code)` 进入正式视频。
     *       无倒计时视频时直接播放正式视频。
     *
     * @param code 测试项目编码
     */
    private fun playCountdownVideo(code: String) {
        // Samples are cleared at the start of each attempt, so readings from the prepare phase or
        // from an earlier try are not uploaded.
        viewModel.testUploadRq.clearHearRateData()
        val actionEntity = viewModel.motionData.value?.actionList?.findLast { it.code == code } ?: return
        showStartTestLayout(false, code)
        showRecordLayout(false, code)
        showHeartRateView(false)
        showLimbsFlexibilityOptions(false, code)

        // Without a countdown video, the main video starts immediately, with the same panel reset
        // already done above.
        if(TextUtils.isEmpty(actionEntity.countDownVideoName)){
            playMainVideo(code)
            return
        }

        actionEntity.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(actionEntity.countDownVideoName)
        val file = File(actionEntity.fullVideoUrl)
        if(!file.exists()){
            showToast("文件不存在")
            return
        }

        // When the countdown player fires onRetry, the main video of the same item begins.
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener(){
            override fun onRetry() {
                playMainVideo(code)
            }
        })

        viewBinding.videoPlayer.setUp(actionEntity.fullVideoUrl, actionEntity.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * 播放测试项目的正式视频（计时阶段），并按测试类型显示对应的操作面板。
     *
     * @desc 按测试类型分支：
     *   - QuietHeartRate / StepTest → 显示心率监控面板
     *   - LimbFlexibility（左/右）→ 显示录入面板
     *
     * @param code 测试项目编码
     */
    private fun playMainVideo(code: String) {
        // Every panel is hidden before the per-type panel is chosen, so only the branch below
        // decides what is visible.
        val actionEntity = viewModel.motionData.value?.actionList?.findLast { it.code == code } ?: return

        // UI准备
        showStartTestLayout(false, code)
        showRecordLayout(false, code)
        showHeartRateView(false)
        showLimbsFlexibilityOptions(false, code)

        if(TextUtils.isEmpty(actionEntity.videoName)){
            return
        }

        actionEntity.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(actionEntity.videoName)
        val file = File(actionEntity.fullVideoUrl)
        if(!file.exists()){
            showToast("文件不存在")
            return
        }
        // Codes without a branch here, such as handgripTest, show no panel while the main video
        // plays.
        when(code){
            "quietHeartRate" -> {
                // 显示心率监控面板
                showHeartRateView(true)
            }
            "leftLimbFlexibility", "rightLimbFlexibility" -> {
                // 显示柔韧测试评估结果区域
                showRecordLayout(true, code)
            }
            "stepTest" -> {
                // 台阶测试心率监测
                showHeartRateView(true)
            }
        }

        // Heart-rate items upload as soon as onRetry fires. Flexibility items wait for a choice.
        // Every other code moves on to the next item without uploading.
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener(){
            override fun onRetry() {
                // 正式视频播放完成
                when (code) {
                    "leftLimbFlexibility", "rightLimbFlexibility" -> showLimbsFlexibilityOptions(true, code)
                    "quietHeartRate", "stepTest" -> {
                        // Both heart-rate items upload the samples gathered by the
                        // EVENT_KEY_HEART_RATE observer since playCountdownVideo cleared them.
                        viewModel.testUploadRq.code = code
                        viewModel.requestEvaluateUpload()
                    }
                    else -> playNextItem(code)
                }
            }
        })
        viewBinding.videoPlayer.setUp(actionEntity.fullVideoUrl, actionEntity.name)
        viewBinding.videoPlayer.startVideo()
    }

    /*
     *播放上一个视频
     */
    private fun playPreviousItem(code: String){
        // Only the previous index is used here. The restart dialog fires only when
        // goToPreviousOrExit found an index above 0.
        val actionList = viewModel.motionData.value?.actionList
        val index = actionList?.indexOfLast { it.code == code } ?: 0
        // At index 0, or when the code is not found, currentCode is kept and that item's prepare
        // video plays again.
        if(index > 0){
            currentCode = actionList?.get(index - 1)?.code.toString()
        }

        playVideo(currentCode)
    }

    /**
     * 播放下一个测试项目（取 actionList 中下一个 code）。
     *
     * @desc 边缘处理：
     *   - code 为空 → 从第一项开始
     *   - 已到最后一项 → 不更新，防止越界崩溃
     *   - 最后调用 `playVideo(currentCode)` 播放
     */
    private fun playNextItem(code: String) {
        // Example with items [a, b, c]: "" selects a, b selects c, and c stays on c, so the last
        // item's prepare video replays.
        val actionList =  viewModel.motionData.value?.actionList
        if(code.isEmpty()){
            currentCode = actionList?.firstOrNull()?.code ?: ""
        }else{
            // An unknown code gives index -1, which passes the bound check and selects the first
            // item.
            val index = actionList?.indexOfLast { it.code == code } ?: 0
            if(index < (actionList?.size ?: 0) - 1){
                currentCode = actionList?.get(index + 1)?.code.toString()
            }
        }

        // playVideo resets the panels and isPaused for the item that was chosen.
        playVideo(currentCode)
    }

    override fun initData() {

    }

    /**
     * 注册事件监听，处理视频播放控制、心率更新、硬件连接状态等回调。
     *
     * @desc LiveEventBus 事件分发：
     *   EVENT_KEY_PLAY_VIDEO           → 控制视频播放/暂停
     *   EVENT_KEY_CONNECT_SUC_MOTION   → 硬件设备连接成功，继续播放视频
     *   EVENT_KEY_CONNECT_STATUS       → 硬件连接状态变化，断开时暂停视频并提示
     *   EVENT_KEY_HEART_RATE           → 实时心率数据，记录并刷新心率显示
     *   EVENT_KEY_HAND_GRIP_TEST       → 手动录入的测试结果，请求上报
     */
    override fun initListener() {
        // 视频播放控制
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java)
            .observe(this) { setVideoPaused(it) }

        // 硬件连接成功，开始视频
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC_MOTION, Boolean::class.java)
            .observe(this) {
                // Only a true value resumes playback. A false value on this key is ignored.
                if(it){
                    setVideoPaused(false)
                }
            }

        // 硬件连接状态变化
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java).observe(this) {
                // 连接状态变化，更新UI
                if(!it){
                    // On disconnect, playback pauses regardless of the item, but the device dialog
                    // appears only for quietHeartRate and stepTest.
                    setVideoPaused(true)
                    // 展示连接硬件提示框
                    showConnectDeviceDialog()
                }
            }

        // Samples that arrive while paused are neither stored nor shown. Samples that arrive while
        // the heart panel is hidden are still recorded, until the next countdown clears them.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HEART_RATE, Int::class.java).observe(this) {
            // 心率更新，更新UI
            if (it == null) return@observe
            if (isPaused) return@observe
            viewModel.testUploadRq.addHearRateData(it)
            updateHeartRate(it)
        }

        // 手动录入测试结果回调
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HAND_GRIP_TEST, PrescriptionTestUploadRq::class.java)
            .observe(this) {
                // The whole request object is replaced, so any field the grip screen changed or
                // dropped takes effect in this upload.
                viewModel.testUploadRq = it
                // 请求数据上传
                viewModel.requestEvaluateUpload()
            }

        // 数据上报结果回调
        viewModel.evaluateUploadResult.observe(this) {
            // The branches are checked in order: success, then special code, then error. A result
            // that matches none of them only goes through handleLoadingResult.
            handleLoadingResult(it)

            when{
                isSuccessResult(it) -> {
                    viewModel.testUploadRq.clearHearRateData()
                    // A successful upload of any item ends this screen. The response data is cast
                    // to EvaluateUploadRsp for the result page.
                    OnlineTestSucActivity.start(activity, it.data as EvaluateUploadRsp)
                    finish()
                }
                isSpecialCode(it) -> {
                    handleResult(it)
                }
                isErrorResult(it) -> {
                    // A new dialog instance is created for each failed upload.
                    showUploadErrorDialog()
                }
            }
        }
    }

    /**
     * 剩余倒计时秒数
     */
    private var remainingSeconds = 0

    /**
     * 连接监测设备提示弹窗
     */
    private var connectDeviceDialog: TipsDialogFragment? = null
    private fun showConnectDeviceDialog() {
        // 根据不同的项目进行处理
        when(currentCode){
            "quietHeartRate", "stepTest" -> {
                // The dialog is guarded as a single instance. The field is cleared only inside its
                // two click handlers.
                if(connectDeviceDialog != null){
                    return
                }
                connectDeviceDialog = TipsDialogFragment.newInstance(
                    "为了避免运动风险，请连接监测设备后继续运动",
                    positiveText = "连接设备",
                    negativeText = "结束运动"
                )
                // The left handler restarts the whole sequence from the first item. The right
                // handler opens the Bluetooth device page.
                connectDeviceDialog?.setOnLeftClickListener { _, _ ->
                    playNextItem("")
                    connectDeviceDialog = null
                }?.setOnRightClickListener { _, _ ->
                    RouteNavigator.navigateToBleDevice(baseContext, true)
                    connectDeviceDialog = null
                }?.show(supportFragmentManager)
            }

            else -> {
                
            }
        }
    }

    /**
     * 展示心率过高告知弹窗
     */
    private fun showHeartRateAlertDialog() {
        // Playback is paused only when the alert is first created. The only handler shown, the
        // right button, finishes the activity.
        if(heartRateDialog != null){
            return
        }
        setVideoPaused(true)

        heartRateDialog = TipsDialogFragment.newInstanceHidingLeft(
            "您心率过高，请立即停止退出运动。",
            "停止运动",true)
        heartRateDialog?.setOnRightClickListener { _, _ ->
                finish()
                heartRateDialog = null
            }?.show(supportFragmentManager)
    }

    /**
     * 显示展示评估上传失败弹窗
     */
    private fun showUploadErrorDialog() {
        // The left handler restarts from the first item and discards nothing in testUploadRq. The
        // right handler resends the same request unchanged.
        TipsDialogFragment.newInstance(
            "服务器异常，请重新上报数据，才能进入下一步测试.",
            positiveText = "重新上报",
            negativeText = "重新测试"
        ).setOnLeftClickListener { _, _ ->
            playNextItem("")
        }.setOnRightClickListener { _, _ ->
            viewModel.requestEvaluateUpload()
        }.show(supportFragmentManager)
    }

    /**
     * The base class is told to set up its immersion bar for this screen.
     */
    override fun shouldInitImmersionBar() = true

    override fun onResume() {
        super.onResume()
        // Playback resumes through the EVENT_KEY_PLAY_VIDEO observer 500 ms after resume. This
        // also clears a pause set by an open panel or dialog.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).postDelay(false, 500)
    }

    override fun onPause() {
        super.onPause()
        // The delayed true post pauses playback through the same observer after the activity
        // leaves the foreground.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).postDelay(true, 500)
    }

    /**
     * 按 965 的设计宽度重设 resources.displayMetrics.density，
     * 使 dp 尺寸随屏幕宽度缩放。
     */
    override fun initDisplayDensity() {
        val metrics = resources.displayMetrics
        // The design width is 965. Example: a screen 1930 px wide gets density 2.0 and densityDpi
        // 320.
        val density = metrics.widthPixels / 965f
        metrics.density = density
        // scaledDensity is set equal to density, so text sizes follow the screen width rather than
        // the user's font-scale setting.
        metrics.scaledDensity = density
        metrics.densityDpi = (160 * density).toInt()
    }

    /**
     * Inflates the layout binding used by the base activity for this screen.
     */
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityMotionVideoFirstBinding.inflate(inflater)

    /**
     * 退出运动测试
     */
    private fun showExitDialog() {
        // Only the left button has a handler, and it finishes the activity.
        TipsDialogFragment.newInstance(
            tipsMsg = "退出运动测试。",
            positiveText = "取消",
            negativeText = "退出"
        ).setOnLeftClickListener { _, _ ->
            // 退出页面
            finish()
        }.show(supportFragmentManager)
    }

    /**
     * 确认返回上一个项目
     */
    private fun showRestartDialog(code: String) {
        // The left button returns to the previous item through playPreviousItem, which uses the
        // code that was current when the dialog opened.
        TipsDialogFragment.newInstance(
            tipsMsg = "返回后将重新进行上一个项目测试。",
            positiveText = "继续",
            negativeText = "确认"
        ).setOnLeftClickListener { _, _ ->
            // 播放上一个视频
            playPreviousItem(code)
        }.show(supportFragmentManager)
    }

    /**
     * Teardown runs after super.onDestroy. It disposes the ticker and destroys the shared BLE
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 销毁心率定时器
        timerDisposable?.dispose()
        // 释放蓝牙管理器
        BleManager.Holder.getManager().onDestroy()
        // 销毁视频播放器
        Jzvd.releaseAllVideos()
        // After all videos are released, the player's static back handling and the progress-saving
        // flag are reset as well.
        Jzvd.backPress()
        Jzvd.SAVE_PROGRESS = false
    }
}
