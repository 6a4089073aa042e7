/*
 * Builds and submits a new test report for a file index. The name field, the radio group and the
 * image tiles each write into viewModel.fileUploadRq as they change. A picked image goes to
 * viewModel.setUploadImage, and the uploadImage observer inserts the result as a tile before the
 * add button. Submit gathers the tile URLs into the request and calls submitFileUpload. On success
 * the screen posts the refresh event and closes.
 */
package com.ka.report.ui.data

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import app.executor.util.JsonUtils
import app.executor.util.textChanges
import app.imagepreview.ImagePreviewUtils
import app.ui.throttleClicks
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.GlideUtils
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ext.OperationManager
import com.ka.baselib.oss.ImageEntity
import com.ka.report.R
import com.ka.report.databinding.ActivityReportUploadBinding
import com.ka.report.entity.DataEntity
import com.ka.report.ui.ReportViewModel

/**
 * A new report file of a file index (KEY_INFO = the DataEntity JSON): name, status and images; each
 * picked image is uploaded to OSS at once, and the submit sends the name, status and image URLs.
 */
@Route(path = "/report/data/file/upload")
class ReportDataFileUploadActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportUploadBinding>() {

    /**
     * Raw JSON parsed in initView; JvmField lets the injector set it directly.
     */
    @JvmField
    @Autowired(name = "KEY_INFO")
    var info: String? = null

    private val adapter by lazy { UploadImageAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Without KEY_INFO the view model's index stays as it was.
        info?.let {
            viewModel.dataEntityLiveData.value = JsonUtils.fromJson(it, DataEntity::class.java)
        }
        setDarkToolbarTitle("上传报告")
        subscribeTo(viewBinding.etName.textChanges()) {
            // Each edit replaces the name with its trimmed text, so surrounding spaces are not
            // sent.
            viewModel.fileUploadRq.fileName = it.trim()
        }
        viewBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val abnormal = checkedId == R.id.btn_abnormity
            viewModel.fileUploadRq.dataIndexStatus = if (abnormal) "abnormal" else "normal"
            viewModel.fileUploadRq.dataIndexValue = if (abnormal) "异常" else "正常"
        }
        // The last tile is the add button: an image with no URL from the app's own resources.
        adapter.setList(listOf(ImageEntity("", ImageEntity.IMAGE_RESOURCE_LOC)))
        // A tap on the add tile opens the pick menu, whose answer comes back in onActivityResult;
        // a tap on an image previews the uploaded images.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.resource == ImageEntity.IMAGE_RESOURCE_LOC) {
                OperationManager.getInstance().toBottomMenu(this, false)
            } else {
                // Only images with a URL are previewed. Because the add tile is last, position
                // also indexes this list when every image has a URL: with tiles A, B and add,
                // tapping B gives position 1 and shows B.
                val list = adapter.data.filter { it.imgUrl.isNotEmpty() }.map { it.imgUrl }.toMutableList()
                ImagePreviewUtils.show(this, list, position)
            }
        }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.btnSub.throttleClicks {
            // Two images give "url1,url2"; with only the add tile the URL string is empty.
            viewModel.fileUploadRq.fileUrl = adapter.data.filter { it.imgUrl.isNotEmpty() }.joinToString(",") { it.imgUrl }
            viewModel.submitFileUpload()
        }
    }

    override fun initListener() {
        viewModel.uploadImage.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                // Inserting at size - 1 keeps the add tile last: with only the add tile, the image
                // goes to index 0.
                it.data?.let { image -> adapter.addData(adapter.data.size - 1, image) }
            } else {
                handleResult(it)
            }
        }
        viewModel.dataIndexFileAddResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                // Tells the data list screen to reload, since the new file changes what it shows.
                LiveEventBus.get(LiveEventBusKey.EVENT_KEY_REFRESH_DATA_PAGE, Boolean::class.java).post(true)
                finish()
            } else {
                handleResult(it)
            }
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only the first picked path is uploaded, even when several come back.
        OperationManager.getInstance().onActivityResult(requestCode, data) { paths ->
            paths.firstOrNull()?.let { viewModel.setUploadImage(it) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityReportUploadBinding {
        return ActivityReportUploadBinding.inflate(inflater)
    }

    /**
     * Image tiles; the image is the child click view. A tile of the app's own resources is the add
     * button, a picked image shows from its local file, others load from their URL.
     */
    class UploadImageAdapter : BaseQuickAdapter<ImageEntity, BaseViewHolder>(R.layout.item_report_upload_image) {

        init {
            // Registers the image as the child view whose taps reach the item child click
            // listener.
            addChildClickViewIds(R.id.iv_image)
        }

        override fun convert(holder: BaseViewHolder, item: ImageEntity) {
            val imageView = holder.getView<ImageView>(R.id.iv_image)
            when {
                // The add tile shows the fixed add image. A tile with a local path shows that
                // file, and any other tile loads its URL.
                item.resource == ImageEntity.IMAGE_RESOURCE_LOC -> imageView.setImageResource(R.drawable.report_add_image)
                item.imagePath.isNotEmpty() -> GlideUtils.loadImage(item.imagePath, imageView)
                else -> GlideUtils.loadImage(item.imgUrl, imageView)
            }
        }
    }
}
