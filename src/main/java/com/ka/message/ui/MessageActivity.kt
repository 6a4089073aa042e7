/*
 * Shows the paged message list. A pull to refresh asks the view model for page 1, load-more asks
 * for the next page, and each page result either replaces or extends the adapter's data. Tapping a
 * message opens a screen chosen by its redirectType and, if the message is unread, asks the server
 * to mark it read.
 */
package com.ka.message.ui

import android.view.LayoutInflater
import app.executor.result.ResultStatus
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.PageEntity
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.baselib.web.WebViewActivity
import com.ka.message.databinding.ActivityMessageBinding
import com.ka.message.entity.Messages
import app.router.RouteNavigator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/message/list")
class MessageActivity : IBaseViewBindingActivity<MessageViewModel, ActivityMessageBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(inflater)
    }

    lateinit var mAdapter: MessagesAdapter

    override fun initView() {
        // Creates mViewModel, which the refresh callbacks and the observers in initListener use.
        initViewModel(MessageViewModel::class.java)
        setDarkToolbarTitle("消息通知")
        toolbar?.setNavigationOnClickListener { onBackPressed() }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.resetPage()
            }
        })
    }

    override fun initData() {
        mAdapter = MessagesAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val message = mAdapter.data[position]
            // A null or unlisted redirectType opens nothing, but the read request below is still
            // sent.
            when (message.redirectType) {
                "patientDetail" -> {
                    // A missing extendmsg or patient id falls back to an empty string instead of
                    // skipping navigation.
                    val patientId = message.extendmsg?.patientId ?: ""
                    RouteNavigator.navigateToPatientDetails(this, patientId)
                }

                "sport" -> RouteNavigator.navigateToMotionHome(this)

                "dataIndex" -> {
                    val patientId = message.extendmsg?.patientId ?: ""
                    RouteNavigator.navigateToReportData(this, patientId)
                }

                "url" -> {
                    // Type "12" opens the plain web screen; every other type opens the H5 screen
                    // with the URL jump type.
                    if ("12" == message.type) {
                        val url = message.extendmsg?.url ?: ""
                        WebViewActivity.jumpToWeb(this, url)
                    } else {
                        val url = message.extendmsg?.url ?: ""
                        WebH5ViewActivity.jumpToWeb(this, url, BannerJumpType.URL)
                    }
                }
            }

            // readStatus is not changed here, so the row keeps its unread colours until the list
            // is loaded again.
            if (message.readStatus == 0) {
                mViewModel.markRead(message.id)
            }
        }

        binding.list.adapter = mAdapter

        // autoRefresh fires onRefresh, which resets to page 1 and starts the first load.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        mViewModel.messages.observe(this) {
            if (isSuccessResult(it)) {
                val data: PageEntity<Messages>? = it.data

                // Page 1 replaces the list. Example: page 1 of totalPage 3 finishes normally,
                // while page 1 of 1, or totalPage 0 when there are no messages, ends with no more
                // data.
                if (data?.page == 1) {
                    mAdapter.setList(data.entries ?: mutableListOf())
                    if (data.page != data.totalPage && data.totalPage != 0) {
                        binding.refreshLayout.finishRefresh()
                    } else
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    // Later pages are appended. Example: page 3 of 3 ends load-more with no more
                    // data, and page 2 of 3 allows further loading. A null data appends nothing,
                    // and because both sides then compare as null it also ends with no more data.
                    mAdapter.addData(data?.entries ?: mutableListOf())
                    if (data?.page == data?.totalPage) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else
                        binding.refreshLayout.finishLoadMore()
                }

            } else {
                // A failed page ends the pull or the load-more, so the list can be pulled again.
                if (it?.status == ResultStatus.ERROR) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                handleResult(it)
            }
        }

        // Only failed read requests are reported; a success needs no change on screen.
        mViewModel.readResult.observe(this) {
            if (!isSuccessResult(it)) {
                handleResult(it)
            }
        }
    }
}
