/*
 * Displays one file record of a data entry, rebuilt from the KEY_INFO and KEY_DATA JSON extras
 * into dataEntityLiveData and fileRecordLiveData. initView fills the name field, the status button
 * and an image grid from the record's file URLs, using the upload screen's image adapter. Edits to
 * the name are copied into fileUploadRq.fileName, and tapping an image opens a preview of the
 * stored images.
 */
package com.ka.report.ui.data

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.executor.util.CollectionUtils
import app.executor.util.JsonUtils
import app.executor.util.textChanges
import app.imagepreview.ImagePreviewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.oss.ImageEntity
import com.ka.report.R
import com.ka.report.databinding.ActivityReportFileDetailBinding
import com.ka.report.entity.DataEntity
import com.ka.report.entity.FileRecordEntity
import com.ka.report.ui.ReportViewModel

@Route(path = "/report/data/file/detail")
class ReportDataFileDetailActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportFileDetailBinding>() {

    @JvmField
    @Autowired(name = "KEY_INFO")
    var info: String? = null

    @JvmField
    @Autowired(name = "KEY_DATA")
    var fileRecordJson: String? = null

    /**
     * Reuses the upload screen's image adapter to show existing file URLs.
     */
    val uploadAdapter: ReportDataFileUploadActivity.UploadImageAdapter by lazy {
        ReportDataFileUploadActivity.UploadImageAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        info?.let {
            mViewModel.dataEntityLiveData.value = JsonUtils.fromJson(it, DataEntity::class.java)
        }
        fileRecordJson?.let {
            mViewModel.fileRecordLiveData.value = JsonUtils.fromJson(it, FileRecordEntity::class.java)
        }

        // Skipped when KEY_DATA was absent, leaving the name, status and image grid empty.
        mViewModel.fileRecordLiveData.value?.run {
            viewBinding.etName.setText(fileName)
            viewBinding.btnNormal.text = statusText
            // Abnormal records get orange status text; every other status is black.
            if (isAbnormalStatus) {
                viewBinding.btnNormal.setTextColor(ContextCompat.getColor(baseContext, R.color.text_orange))
            } else {
                viewBinding.btnNormal.setTextColor(ContextCompat.getColor(baseContext, R.color.text_black))
            }
            fileUrl?.forEach {
                uploadAdapter.addData(ImageEntity(it))
            }
        }

        // Every text change overwrites fileUploadRq.fileName with the current field text.
        subscribeTo(viewBinding.etName.textChanges()) {
            mViewModel.fileUploadRq.fileName = it
        }
        uploadAdapter.setOnItemChildClickListener { _, _, position ->
            val imageList: MutableList<ImageEntity> = uploadAdapter.data
            // Collects the image URLs in adapter order, leaving out any empty URL.
            val list: MutableList<String> = CollectionUtils.newArrayList()
            imageList.forEach { im ->
                if (im.imgUrl.isNotEmpty()) {
                    list.add(im.imgUrl)
                }
            }
            // The tapped position is passed as the starting image of the preview.
            ImagePreviewUtils.show(activity, list, position)
        }
        viewBinding.recyclerView.adapter = uploadAdapter
    }

    /**
     * Nothing is fetched here; every value shown comes from the intent extras.
     */
    override fun initData() {
    }

    override fun initListener() {
        mViewModel.dataEntityLiveData.observe(this) { entity ->
            setDarkToolbarTitle(entity.name)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityReportFileDetailBinding {
        return ActivityReportFileDetailBinding.inflate(layoutInflater)
    }
}
