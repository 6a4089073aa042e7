/*
 * Shows the user's exercise prescription with its action list, and leads from a resource download
 * to device connection to video playback. initData starts two ViewModel requests. Their ApiResult
 * LiveData is observed in initListener, and each successful result is copied into motionData or
 * videoRes. A change to motionData refreshes the header texts, and a successful prescription
 * result also fills the list. The download button needs both an action list and videoRes: it
 * downloads and unzips the resource, then opens the Bluetooth device screen. A connect-success
 * event later serializes motionData to JSON and routes to the video screen.
 */
package com.ka.motion.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.executor.util.JsonUtils.toJson
import app.executor.result.ApiResult
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.motion.databinding.FragmentMotionHomeBinding
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.VideoResEntity
import com.ka.motion.ui.MotionViewModel
import com.ka.motion.ui.dialog.DownloadDialogFragment
import com.leo618.zip.IZipCallback
import app.bluetooth.BleManager
import app.ui.refresh.RefreshListView
import app.router.RouteNavigator
import file.zip.ZipFileExtractor
import java.io.File

class MotionFragment : IBaseViewBindingFragment<MotionViewModel, FragmentMotionHomeBinding>() {
    companion object {
        fun newInstance(): MotionFragment {
            return MotionFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Lazy, so the same instance is given to the list and later to refreshManager.setData.
     */
    private val adapter: MotionAdapter by lazy { MotionAdapter() }
    /**
     * Assigned in initView; onMotionDataResult uses it, so results must only be handled after
     * initView has run.
     */
    lateinit var refreshManager: RefreshListView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any other callback reads viewModel.
        initViewModel(MotionViewModel::class.java)
    }

    override fun initView() {
        val btnSub = viewBinding.btnSub
        // The download button is shown only when the application reports a patient; otherwise it
        // is gone.
        btnSub.setVisibleOrGone(BaseKAApplication.getInstance().isPatient())

        refreshManager = RefreshListView(viewBinding.root)
        // 禁用下拉刷新和上拉加载更多
        refreshManager.setRefreshEnabled(false)
        refreshManager.setLoadMoreEnabled(false)
        // 设置空视图
        refreshManager.showEmptyView("暂无记录", 0, "", null)
        // 设置适配器
        viewBinding.includeRefresh.list.adapter = adapter

        viewBinding.btnCf.throttleClicks {
            // If no prescription has loaded, or its report URL is null, the tap does nothing.
            val reportUrl = viewModel.motionData.value?.prescriptionReportUrl
            reportUrl?.let {
                WebH5ViewActivity.jumpToWeb(requireActivity(), BannerJumpType.URL, it, "运动处方", false)
            }

        }

        btnSub.throttleClicks {
            startMotionDownload()
        }
    }

    override fun isImmersionEnabled(): Boolean  = true

    override fun initData() {
        // Both requests start together, and their results arrive separately through
        // prescriptionDetail and videoResInfo.
        viewModel.requestPrescriptionDetail()
        viewModel.requestVideoRes()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {

        // Only onMotionDataResult writes motionData, so this fires after each successful
        // prescription load.
        viewModel.motionData.observe(this) {
            bindMotionData(it)
        }

        viewModel.prescriptionDetail.observe(this) {
            onMotionDataResult(it)
        }

        viewModel.videoResInfo.observe(this){
            onVideoResResult(it)
        }

        // 监听连接成功事件
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC, Boolean::class.java)
            .observe(this) {
                onConnectSuccess(it)
        }
    }

    // 更新处方数据
    private fun bindMotionData(entity: MotionDataEntity?) {

        viewBinding.tvName.text = entity?.name ?: ""

        // A null entity or week count shows 0, for example 运动有效期：0周.
        viewBinding.tvMotionExp.text = "运动有效期：${entity?.totalWeekNum?: 0}周"

        viewBinding.tvTime.text = "运动时间: ${entity?.dailySportTime ?: 0}分钟"

        viewBinding.tvTool.text = "使用工具: ${entity?.materials ?: ""}"

        viewBinding.tvHeart.text = "目标心率: ${entity?.getMotionHeart()}"
    }

    /**
     * 处理运动处方返回的数据
     *
     * @param result 处方数据
     */
    private fun onMotionDataResult(result: ApiResult<MotionDataEntity>) {
        // Loading state is updated for every result before the success check.
        handleLoading(result)
        if(handleSuccess(result)) {
            // Setting motionData triggers bindMotionData and keeps the entity for the report
            // button, the download and the connect handler.
            viewModel.motionData.value = result.data

            // The list is filled from the same result; actionList may be null here.
            refreshManager.setData(adapter, result.data?.actionList)
        } else {
            handleResult(result)
        }
    }

    /**
     * 处理视频资源的返回
     *
     * @param result 运动视频数据
     */
    private fun onVideoResResult(result: ApiResult<VideoResEntity>) {
        handleLoading(result)
        if(handleSuccess(result)) {
            // This cached value is what startMotionDownload checks before opening the dialog.
            viewModel.videoRes.value = result.data
        } else {
            handleResult(result)
        }
    }

    // 连接成功回调
    private fun onConnectSuccess(event: Boolean) {
        // A false event is ignored.
        if(event) {
            val data = viewModel.motionData.value
            // 将数据通过json的方式传递
            val json = toJson(data)
            RouteNavigator.navigateToMotionVideo(requireActivity(), json)
        }
    }


    /**
     * 打开视频下载对话框
     *
     */
    private fun startMotionDownload() {

        val actionList = viewModel.motionData.value?.actionList
        // isNullOrEmpty covers both a missing prescription and an empty action list.
        if(actionList.isNullOrEmpty()){
            showToast("暂无可运动的视频")
            return
        }

        val videoRes = viewModel.videoRes.value

        // If the video resource has not arrived, the dialog is not opened. requestVideoRes is called
        // and the tap ends, so a later tap is needed.
        if (videoRes == null) {
            viewModel.requestVideoRes()
            return
        }
        // 创建下载对话框
        DownloadDialogFragment.newInstance("正在加载训练教程…", videoRes.sportResourceUrl)
            .setListener { _, path ->
                path?.let {
                    // 判断文件是否存在
                    val file = File(path)
                    // A null path from the dialog skips this whole block; a path whose file is
                    // missing stops with a toast.
                    if (!file.exists()) {
                        showToast("文件不存在")
                        return@let
                    }
                    // 文件下载完成的时候进行解压
                    ZipFileExtractor.getLazyInstance()
                        .withContext(requireActivity())
                        .withFileName(file.name)
                        .unzip(path, object : IZipCallback {
                            override fun onStart() {
                                setLoading(true)
                            }

                            // Progress is not shown; only the start and finish callbacks change
                            // the loading state.
                            override fun onProgress(percentDone: Int) {
                            }

                            override fun onFinish(success: Boolean) {
                                setLoading(false)
                                if(success){
                                    // Only a successful unzip opens the device screen; a failure
                                    // leaves the user here with a toast.
                                    RouteNavigator.navigateToBleDevice(requireActivity(), false)
                                }else{
                                    showToast("解压失败")
                                }
                            }
                        })
                }
            }
            .show(childFragmentManager)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMotionHomeBinding {
        return FragmentMotionHomeBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * 销毁业务
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        BleManager.Holder.getManager().onDestroy()
    }
}
