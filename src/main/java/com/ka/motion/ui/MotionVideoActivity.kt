/*
 * Runs a guided workout by walking an action list through up to four local clips per action: a
 * preview, a countdown, the motion itself and a rest clip. The action list is parsed from the
 * routed JSON extra into the view model. Each stage installs a player listener whose onRetry
 * callback starts the next stage, and the preview, countdown and rest stages pass straight on when
 * their file name is empty. After the rest stage the collected heart-rate samples are uploaded,
 * and the upload result observer decides whether to play the next or previous action, finish, or
 * offer a retry. Pausing is shared state: bus events, dialogs and controls go through paused, and
 * the tick counters and heart-rate observer ignore input while it is set.
 */
package com.ka.motion.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import app.ui.runOnMainThread
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import app.executor.util.JsonUtils
import app.navigation.ActionTask
import app.navigation.PageEventListener

import app.bluetooth.BleManager
import app.motion.MotionVideoConsumer
import app.router.RouteNavigator
import file.zip.ZipFileExtractor

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.TipsDialogFragment
import com.ka.motion.R
import com.ka.motion.databinding.ActivityMotionVideoBinding
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/***
 * 运动页面
 */
@Route(path = "/motion/video")
class MotionVideoActivity : IBaseViewBindingActivity<MotionViewModel, ActivityMotionVideoBinding>() {

    /**
     * Position in actionList of the action on screen. Starting at -1 lets initView's
     * playNextVideo(-1) begin at index 0, and it stays -1 when the list is empty.
     */
    private var currentIndex = -1
    private var connectDialog: TipsDialogFragment? = null
    /**
     * Only one of the two tick subscriptions runs at a time, because each starter disposes both
     * before subscribing. onDestroy disposes whatever is left.
     */
    private var timeDisposable: Disposable? = null
    private var countDisposable: Disposable? = null

    /**
     * Counts seconds of exercise rather than wall time: ticks are skipped while paused, and count
     * mode adds actionTime per repetition. finishWorkout compares it with 60.
     */
    private var elapsedSeconds = 0
    private var exitRequested = false //退出确认后结束
    private var navButtonsShown = false //左右切换按钮是否显示
    private var paused = false
    /**
     * Sets the direction the upload result observer moves after a successful upload: true plays
     * the next action, false the previous one. Only the left arrow sets it false, and it is set
     * back to true after each successful or failed result.
     */
    private var autoNext = true

    @Autowired(name = "KEY_INFO")
    @JvmField
    var motionInfoJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window calls come before super.onCreate because requestWindowFeature must run
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
    }

    override fun initView() {
        viewBinding.tvHeartNum.typeface = BaseKAApplication.application.typeface
        viewBinding.tvMotionTime.typeface = BaseKAApplication.application.typeface
        motionInfoJson?.let {
            mViewModel.motionData.value = JsonUtils.fromJson<MotionDataEntity>(it, MotionDataEntity::class.java)
        }
        setupPlayerControls()
        // Starts the chain. With currentIndex at -1, this plays the first action when the list has
        // at least one entry.
        playNextVideo(currentIndex)
    }

    private fun setupPlayerControls() {
        // Progress saving is off, so each clip starts from its beginning. onDestroy sets the same
        // flag again on the way out.
        Jzvd.SAVE_PROGRESS = false
        viewBinding.videoPlayer.bottomContainer?.visibility = View.GONE
        viewBinding.videoPlayer.progressBar?.visibility = View.GONE
        // The pause area only opens the control overlay. When the player is already paused, a tap
        // does nothing.
        viewBinding.llPause.throttleClicks {
            if (!paused) showVideoControls(true)
        }
        // Touching the video toggles the left and right arrows for the current action.
        viewBinding.videoPlayer.setOnSrcTouchListener(object : ActionTask() {
            override fun execute() {
                if (navButtonsShown) updateNavButtons(false, currentIndex)
                else updateNavButtons(true, currentIndex)
            }
        })
    }

    private fun playNextVideo(index: Int) {
        // Moves forward only while a later action exists. For a 3-item list, index 1 plays 2 and
        // index 2 does nothing, so the end of the workout is decided by the upload observer.
        if (index < (mViewModel.motionData.value?.actionList?.size ?: 0) - 1) {
            currentIndex = index + 1
            playPrepareVideo(currentIndex)
        }
    }

    /**
     * Moves back only from index 1 or above, so the first action has no predecessor.
     */
    private fun playPreviousVideo(index: Int) {
        if (index > 0) {
            currentIndex = index - 1
            playPrepareVideo(currentIndex)
        }
    }

    /**
     * First stage of an action. Heart-rate samples are cleared here so each upload covers one
     * action. The overlay, arrows, bottom bar and rest button are hidden and the pause button is
     * shown before any clip starts.
     */
    private fun playPrepareVideo(index: Int) {
        mViewModel.sportUploadRq.clearHearRateData()
        val video = mViewModel.motionData.value?.actionList?.get(index) ?: return
        showVideoControls(false)
        updateNavButtons(false, index)
        showPauseButton(true)
        showBottomBar(false)
        setRestButton(false, index)

        //预览视频 (an action without one goes straight to its countdown)
        if (TextUtils.isEmpty(video.prepareVideoName)) {
            playCountDownVideo(index)
            return
        }
        // fullVideoUrl is overwritten by each stage with the extracted path of that stage's clip.
        video.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(video.prepareVideoName)
        val prepareFile = File(video.fullVideoUrl)
        // A missing file shows a toast and halts the chain at this stage. No listener is
        // installed, so nothing moves on to the countdown.
        if (!prepareFile.exists()) {
            showToast("文件不存在")
            return
        }
        // The listener is replaced by every stage, so the stage set up last decides what onRetry
        // starts next.
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                playCountDownVideo(index)
            }
        })
        viewBinding.videoPlayer.setUp(video.fullVideoUrl, video.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * Second stage, with the pause button hidden while the countdown clip plays.
     */
    private fun playCountDownVideo(index: Int) {
        val video = mViewModel.motionData.value?.actionList?.get(index) ?: return
        showVideoControls(false)
        showBottomBar(false)
        updateNavButtons(false, index)
        setRestButton(false, index)
        showPauseButton(false)

        //倒计时视频
        if (TextUtils.isEmpty(video.countDownVideoName)) {
            playMotionVideo(index)
            return
        }
        video.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(video.countDownVideoName)
        val countDownFile = File(video.fullVideoUrl)
        if (!countDownFile.exists()) {
            showToast("文件不存在")
            return
        }
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                playMotionVideo(index)
            }
        })
        viewBinding.videoPlayer.setUp(video.fullVideoUrl, video.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * Third stage. It is the only stage that shows the bottom bar and starts a tick counter,
     * through updateProgressText. An empty videoName ends the chain here without an upload.
     */
    private fun playMotionVideo(index: Int) {
        val video = mViewModel.motionData.value?.actionList?.get(index) ?: return
        showBottomBar(true)
        updateNavButtons(false, index)
        showVideoControls(false)
        setRestButton(false, index)
        showPauseButton(true)

        //播放动作
        if (TextUtils.isEmpty(video.videoName)) return
        video.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(video.videoName)
        val motionFile = File(video.fullVideoUrl)
        if (!motionFile.exists()) {
            showToast("文件不存在")
            return
        }
        // When the player calls onRetry after the motion clip, the rest stage follows.
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                playRestVideo(index)
            }
        })
        updateProgressText(index)
        viewBinding.videoPlayer.setUp(video.fullVideoUrl, video.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * Last stage. With no rest clip the action is reported at once; otherwise the rest button lets
     * the user report before the clip ends.
     */
    private fun playRestVideo(index: Int) {
        val video = mViewModel.motionData.value?.actionList?.get(index) ?: return
        showVideoControls(false)
        showBottomBar(false)
        updateNavButtons(false, index)
        showPauseButton(false)

        //休息视频
        if (TextUtils.isEmpty(video.actionRestVideoName)) {
            uploadReport(index, true)
            return
        }
        video.fullVideoUrl = ZipFileExtractor.getLazyInstance().getFilePath(video.actionRestVideoName)
        val restFile = File(video.fullVideoUrl)
        if (!restFile.exists()) {
            showToast("文件不存在")
            return
        }
        viewBinding.videoPlayer.setOnPlayListener(object : PageEventListener() {
            override fun onRetry() {
                uploadReport(index, true)
            }
        })
        // Shown only once the rest file is known to exist, and bound to this action's index.
        setRestButton(true, index)
        viewBinding.videoPlayer.setUp(video.fullVideoUrl, video.name)
        viewBinding.videoPlayer.startVideo()
    }

    /**
     * Fills the shared upload request and hands it to the view model, and the outcome arrives in
     * sportUploadResult. actionFinishFlag is true after the rest stage and false when the user
     * leaves early by arrow, exit or disconnect.
     */
    private fun uploadReport(index: Int, actionFinishFlag: Boolean = true) {
        val actionCode = mViewModel.motionData.value?.actionList?.get(index)?.code ?: ""
        mViewModel.sportUploadRq.code = actionCode
        mViewModel.sportUploadRq.actionFinishFlag = actionFinishFlag
        // sortNum is 1-based, and the result observer subtracts 1 to get the index back. For
        // example, index 2 is sent as 3.
        mViewModel.sportUploadRq.sortNum = index + 1
        mViewModel.prepareSportUpload()
    }

    /**
     * true pauses playback and shows the overlay, and false hides it and resumes. Its buttons get
     * fresh listeners on each call: the end button opens the exit dialog, and the start button
     * resumes.
     */
    private fun showVideoControls(show: Boolean) {
        setPaused(show)
        viewBinding.llVideoPlay.setVisibleOrGone(show)
        viewBinding.llPlayEnd.throttleClicks {
            showVideoControls(true)
            exitRequested = false
            showExitDialog()
        }
        viewBinding.llPlayStart.throttleClicks {
            showVideoControls(false)
            setPaused(false)
            exitRequested = false
        }
    }

    /**
     * Sets paused together with the player's global pause state, so the tick counters and
     * heart-rate observer stop along with the video.
     */
    private fun setPaused(isPause: Boolean) {
        paused = isPause
        if (isPause) Jzvd.goOnPlayOnPause()
        else Jzvd.goOnPlayOnResume()
    }

    /**
     * Also hides tvTime and resets the heart display to 0 whenever the bar is shown or hidden.
     */
    private fun showBottomBar(show: Boolean) {
        viewBinding.llBottom.setVisibleOrGone(show)
        viewBinding.tvTime.setVisibleOrGone(false)
        updateHeartRate()
    }

    private fun showPauseButton(show: Boolean) {
        viewBinding.llPause.setVisibleOrGone(show)
    }

    /**
     * Colours the heart badge by zone. sportHeartRate is a "start,end" string that falls back to
     * 71..120, and alertHeartRate defaults to 180. With "90,140", 185 is red, 140 to 180 is
     * orange, 90 to 139 is green, and 60 or the default 0 is gray.
     */
    private fun updateHeartRate(heart: Int = 0) {
        val alertHeart = mViewModel.motionData.value?.alertHeartRate ?: 180
        val rateStr = mViewModel.motionData.value?.sportHeartRate
        var startNum = 71
        var endNum = 120
        try {
            // Only the first two parts are read, and a value without a comma keeps the defaults. A
            // parse failure is caught, but "90,x" has already set startNum to 90 while endNum
            // keeps 120.
            if (rateStr?.contains(",") == true) {
                val toList = rateStr.split(",")
                startNum = toList[0].toInt()
                endNum = toList[1].toInt()
            }
        } catch (e: Throwable) {
            //格式异常时使用默认区间
        }

        // Order matters here. endNum lies in both the orange and the green range, and the orange
        // check comes first.
        if (heart > alertHeart) viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_red_bg)
        else if (heart in endNum..alertHeart) viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_orange_bg)
        else if (heart in startNum..endNum) viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_green_bg)
        else viewBinding.llHeart.setBackgroundResource(R.drawable.shape_motion_circle_gray_bg)

        viewBinding.tvHeartNum.text = heart.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgressText(index: Int) {
        val list = mViewModel.motionData.value?.actionList
        val video = list?.get(index)
        // Missing values default to 1, so the text and the division below still have a number.
        val fullTime = video?.fullVideoTime ?: 1
        viewBinding.tvMotionType.text = "${(index + 1)}/${(list?.size ?: 1)} ${video?.name ?: ""}"
        // Any other countType shows no count and starts no ticker, so tvMotionTime keeps its
        // previous text.
        when (video?.countType) {
            "number" -> {
                val actionCount = video?.actionTime ?: 1
                // Repetition mode uses integer division of the clip length by the seconds per
                // repetition. For example, 60 / 7 gives 8.
                val maxCount = fullTime / actionCount
                viewBinding.tvMotionTime.text = "0/$maxCount"
                startCountCounter(index)
            }

            "time" -> {
                viewBinding.tvMotionTime.text = "0″/${fullTime}″"
                startTimeCountdown(index)
            }
        }
    }

    /**
     * Time mode counts up to fullVideoTime once per unpaused second. After that it keeps ticking
     * without changing the text until the next starter or onDestroy disposes it.
     */
    private fun startTimeCountdown(index: Int) {
        timeDisposable?.dispose()
        countDisposable?.dispose()

        val fullTime = mViewModel.motionData.value?.actionList?.get(index)?.fullVideoTime ?: 1
        val countRef = Ref.IntRef()
        // Ticks are delivered on the main thread through observeOn before the view is touched.
        timeDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (paused) return@subscribe
                if (countRef.element < fullTime) {
                    countRef.element++
                    elapsedSeconds++
                    runOnMainThread {
                        showTimeText(countRef.element, fullTime)
                    }
                }
            }
    }

    /**
     * Repetition mode ticks every actionTime seconds. Each tick adds one repetition and actionTime
     * seconds to elapsedSeconds, up to fullCount.
     */
    private fun startCountCounter(index: Int) {
        timeDisposable?.dispose()
        countDisposable?.dispose()

        val fullTime = mViewModel.motionData.value?.actionList?.get(index)?.fullVideoTime ?: 1
        val actionTime = mViewModel.motionData.value?.actionList?.get(index)?.actionTime ?: 1
        // For example, a 60-second clip at 3 seconds per repetition gives 20 repetitions, reached
        // after 60 unpaused seconds.
        val fullCount = fullTime / actionTime
        val countRef = Ref.IntRef()
        val time = actionTime.toLong()
        // No scheduler is given, so interval emits on RxJava's computation scheduler. The tick
        // must switch threads before it touches views.
        countDisposable = Observable.interval(
            time,
            TimeUnit.SECONDS
        ).subscribe(MotionVideoConsumer(this, countRef, fullCount, time))

    }

    companion object {
        /**
         * One tick of the count counter, through MotionVideoConsumer: off the main thread, with the
         * action's repetition count and seconds per repetition.
         */
        @JvmStatic
        fun onCountTick(activity: MotionVideoActivity, countRef: Ref.IntRef, fullCount: Int, time: Long, tick: Long) {
            // A paused tick is dropped, not delayed, so a pause costs the whole interval until the
            // next counted repetition.
            if (activity.paused) return
            if (countRef.element < fullCount) {
                countRef.element++
                activity.elapsedSeconds += time.toInt()
                // runOnUiThread is needed because this runs on the interval's scheduler thread.
                activity.runOnUiThread {
                    activity.showCountText(countRef.element, fullCount)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCountText(count: Int, fullCount: Int) {
        viewBinding.tvMotionTime.text = "$count/$fullCount"
    }

    @SuppressLint("SetTextI18n")
    private fun showTimeText(count: Int, fullTime: Int) {
        viewBinding.tvMotionTime.text = "$count″/${fullTime}″"
    }

    /**
     * Each call replaces the click listener, so the button reports the index from the most recent
     * call.
     */
    private fun setRestButton(show: Boolean, index: Int) {
        viewBinding.btnRest.setVisibleOrGone(show)
        viewBinding.btnRest.throttleClicks {
            uploadReport(index, true)
        }
    }

    /**
     * navButtonsShown records whether the arrows are visible, so touching the player toggles them. Icons
     * ending in _n are used at the list ends, and _h elsewhere.
     */
    private fun updateNavButtons(show: Boolean, index: Int) {
        navButtonsShown = show
        val videos = mViewModel.motionData.value?.actionList ?: arrayListOf()
        if (videos.isEmpty()) {
            viewBinding.ivNextLeft.setImageResource(R.mipmap.icon_next_left_n)
            viewBinding.ivNextRight.setImageResource(R.mipmap.icon_next_right_n)
        } else {
            when (index) {
                0 -> {
                    viewBinding.ivNextLeft.setImageResource(R.mipmap.icon_next_left_n)
                    viewBinding.ivNextRight.setImageResource(R.mipmap.icon_next_right_h)
                }

                videos.size - 1 -> {
                    viewBinding.ivNextLeft.setImageResource(R.mipmap.icon_next_left_h)
                    viewBinding.ivNextRight.setImageResource(R.mipmap.icon_next_right_n)
                }

                else -> {
                    viewBinding.ivNextLeft.setImageResource(R.mipmap.icon_next_left_h)
                    viewBinding.ivNextRight.setImageResource(R.mipmap.icon_next_right_h)
                }
            }
        }
        viewBinding.ivNextLeft.setVisibleOrGone(show)
        viewBinding.ivNextRight.setVisibleOrGone(show)

        // Both arrows capture index at the time of this call. If samples were collected, the
        // partial action is uploaded first and the result observer performs the move; otherwise
        // the move happens directly.
        viewBinding.ivNextLeft.throttleClicks {
            if (index > 0) {
                autoNext = false
                // autoNext false makes the observer go back after the upload instead of forward.
                if (mViewModel.sportUploadRq.hearRateDatas.size > 0) {
                    uploadReport(index, false)
                } else {
                    playPreviousVideo(index)
                }
            }
        }
        viewBinding.ivNextRight.throttleClicks {
            val preData = mViewModel.motionData.value
            val videos = preData?.actionList ?: arrayListOf()
            val maxLength = videos.size - 1
            if (index < maxLength) {
                autoNext = true
                if (mViewModel.sportUploadRq.hearRateDatas.size > 0) {
                    uploadReport(index, false)
                } else {
                    playNextVideo(index)
                }
            }
        }
    }


    /**
     * Builds feedback from the report id of the last successful upload and the prescription id,
     * opens one of two follow-up screens, then closes this one.
     */
    private fun finishWorkout() {
        val feedBack = PrescriptionSportFeedBackRq()
        feedBack.reportId = mViewModel.sportRsp.reportId
        feedBack.prescriptionId = mViewModel.motionData.value?.id ?: ""
        // Exiting through a dialog after 45 counted seconds goes to MotionEndCauseActivity.
        // Finishing the last action, or exiting after 60 seconds or more, goes to
        // MotionFeedBackFActivity.
        if (elapsedSeconds < 60 && exitRequested) {
            MotionEndCauseActivity.start(activity, feedBack)
        } else {
            MotionFeedBackFActivity.start(activity, feedBack)
        }
        finish()
    }

    override fun onResume() { //恢复视频播放
        super.onResume()
        // The state is posted on the bus with a 500 ms delay and applied by the observer in
        // initListener, not by a direct setPaused call.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).postDelay(false, 500)
    }

    override fun onPause() { //暂停视频播放
        super.onPause()
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).postDelay(true, 500)
    }

    override fun initListener() {
        // Applies the delayed pause or resume posted by onPause and onResume.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_PLAY_VIDEO, Boolean::class.java).observe(this) {
            setPaused(it)
        }
        // A reconnected device only resumes playback; the connection dialog is cleared by its own
        // buttons.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC_MOTION, Boolean::class.java)
            .observe(this) {
                if (it) {
                    setPaused(false)
                }
            }
        // A lost connection pauses playback and asks the user to reconnect or end.
        // showConnectDialog ignores repeats while its dialog is open.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java)
            .observe(this) {
                if (!it) {
                    setPaused(true)
                    showConnectDialog(currentIndex)
                }
            }
        // Samples that arrive while paused are neither stored nor shown, so the upload covers
        // active time only.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HEART_RATE, Int::class.java).observe(this) {
            if (paused) return@observe
            if (it != null) {
                mViewModel.sportUploadRq.addHearRateData(it)
                updateHeartRate(it)
            }
        }
        LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_FINISH_TEST).observe(this) {
            finish()
        }
        // Decides what happens after each upload. On success the samples are cleared and the
        // report id is kept for the next request and for finishWorkout. In order, an exit request
        // finishes, a completed last action finishes, and otherwise the player moves by autoNext.
        mViewModel.sportUploadResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                mViewModel.sportUploadRq.clearHearRateData()
                mViewModel.sportUploadRq.reportId = it.data?.reportId ?: ""
                mViewModel.sportRsp.reportId = it.data?.reportId ?: ""

                // sortNum is index + 1, so in a 3-action list the last one comes back as 3, which
                // equals the list size.
                val index = mViewModel.sportUploadRq.sortNum
                if (exitRequested) {
                    finishWorkout()
                    exitRequested = false
                    return@observe
                } else if (index == (mViewModel.motionData.value?.actionList?.size
                        ?: 0) && mViewModel.sportUploadRq.actionFinishFlag
                ) {
                    finishWorkout()
                } else {
                    // Passing index - 1, the action just reported, moves relative to it. For
                    // example, after reporting action 1 (sortNum 2), forward plays 2 and back
                    // plays 0.
                    if (autoNext) playNextVideo(index - 1)
                    else playPreviousVideo(index - 1)
                }
                autoNext = true
            } else if (isSpecialCode(it)) {
                handleResult(it)
            } else if (isErrorResult(it)) {
                // A failed upload offers a retry for the action just reported, at index sortNum -
                // 1.
                val index = mViewModel.sportUploadRq.sortNum
                showSyncErrorDialog(index - 1)
                autoNext = true
            }
        }
    }

    override fun shouldInitImmersionBar(): Boolean = true

    override fun initDisplayDensity() {
        val metrics = resources.displayMetrics
        // Scales density so the screen is 965 dp wide. For example, a 1930-pixel-wide screen gets
        // density 2.0 and densityDpi 320.
        val value = metrics.widthPixels / 965.0f
        metrics.density = value
        metrics.scaledDensity = value
        metrics.densityDpi = (160 * value).toInt()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionVideoBinding =
        ActivityMotionVideoBinding.inflate(inflater)

    /**
     * Back never closes the screen directly; it goes through the exit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        TipsDialogFragment.newInstance(
            "是否确认退出？",
            "继续运动",
            "退出",
        )
            .setOnLeftClickListener { _, _ ->
                paused = false
                // Leaving is not immediate. The current action is uploaded as unfinished, and the
                // result observer sees exitRequested and calls finishWorkout.
                exitRequested = true
                uploadReport(currentIndex, false)
            }
            .setOnRightClickListener { _, _ ->
                Jzvd.goOnPlayOnResume()
                // Closing the prompt this way resumes the player and clears the exit request.
                paused = false
                exitRequested = false
            }
            .show(supportFragmentManager)
    }

    /**
     * The retry button resends the request with the fields uploadReport left in it. The other
     * button either ends the workout or skips ahead.
     */
    private fun showSyncErrorDialog(index: Int) {
        val videoCount = mViewModel.motionData.value?.actionList?.size ?: 0
        // On the last action the alternative to retrying ends the workout. Elsewhere it moves on
        // without the failed upload.
        val left = if (index == videoCount - 1) "结束运动" else "继续运动"
        TipsDialogFragment.newInstance(
            "数据异常，是否重新上报.",
            "重新上报",
            left,
        )
            .setOnLeftClickListener { _, _ ->
                if (index == videoCount - 1) {
                    finishWorkout()
                } else {
                    // currentIndex is still the reported action here, so this plays the one after
                    // it.
                    playNextVideo(currentIndex)
                }
            }
            .setOnRightClickListener { _, _ ->
                mViewModel.prepareSportUpload()
            }
            .show(supportFragmentManager)
    }

    private fun showConnectDialog(index: Int) {
        // Stops dialogs from stacking. The field is cleared only when one of the dialog's buttons
        // is clicked.
        if (connectDialog != null) return
        connectDialog =
            TipsDialogFragment.newInstance(
                "为了避免运动风险，请连接监测设备后继续运动",
                "连接设备",
                "结束运动",
            )
        // Ending from here marks an exit, so the result observer finishes after collected samples
        // are uploaded. With no samples the workout finishes directly. The other button opens the
        // device screen.
        connectDialog?.setOnLeftClickListener { _, _ ->
            exitRequested = true
            if (mViewModel.sportUploadRq.hearRateDatas.isNotEmpty()) {
                uploadReport(index, false)
            } else {
                finishWorkout()
            }
            connectDialog = null
        }?.setOnRightClickListener { _, _ ->
            RouteNavigator.navigateToBleDevice(baseContext, true)
            connectDialog = null
        }?.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tick subscriptions are disposed so no later tick reaches the destroyed views. The
        // Bluetooth manager and all players are then released.
        timeDisposable?.dispose()
        countDisposable?.dispose()
        BleManager.Holder.getManager().onDestroy()
        Jzvd.releaseAllVideos()
        Jzvd.SAVE_PROGRESS = false
    }
}
