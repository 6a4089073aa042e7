/*
 * Shows the prescription templates as a paged pull-to-refresh list and opens a detail screen for
 * the tapped entry. Pulling down calls RecipeViewModel.refresh and scrolling past the end calls
 * loadMore. Each page comes back through the view model's tempList LiveData to handleListResult.
 * That method replaces or appends the adapter data and ends the matching refresh or load-more
 * animation. initData starts the first load by auto-refreshing, which relies on the adapter and
 * refresh listener that initView sets up.
 */
package com.ka.recipe.ui.prescription

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import app.executor.result.ApiResult

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.PageEntity
import com.ka.recipe.databinding.ActivityPrescriptionTempBinding
import com.ka.recipe.entity.PrescriptionTemp
import com.ka.recipe.ui.RecipeViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/recipe/prescription/temp")
class PrescriptionTempActivity : IBaseViewBindingActivity<RecipeViewModel, ActivityPrescriptionTempBinding>() {
    lateinit var mAdapter: PrescriptionTempAdapter


    override fun inflateBinding(inflater: LayoutInflater): ActivityPrescriptionTempBinding =
        ActivityPrescriptionTempBinding.inflate(inflater)

    override fun initView() {
        initViewModel(RecipeViewModel::class.java)
        setDarkToolbarTitle("处方模板")
        toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
        mAdapter = PrescriptionTempAdapter()
        mAdapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadMore()
            }
        })
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes straight into the adapter's data. The id and name are sent under
        // the same keys that PrescriptionTempDetailsActivity reads.
        val id = mAdapter.data[position].id
        val name = mAdapter.data[position].name
        val intent = Intent(this, PrescriptionTempDetailsActivity::class.java)
        intent.putExtra("KEY_ID", id)
        intent.putExtra("KEY_VALUE_NAME", name)
        startActivity(intent)
    }

    override fun initData() {
        // autoRefresh fires onRefresh, so the first page takes the same path as a manual pull.
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        mViewModel.tempList.observe(this) { result ->
            handleListResult(result)
        }
    }

    private fun handleListResult(result: ApiResult<PageEntity<PrescriptionTemp>>) {
        if (isSuccessResult(result)) {
            // Page 1 is the answer to a refresh, so it replaces the whole list instead of
            // appending. Null entries become an empty list.
            if (result.data?.page == 1) {
                mAdapter.setList(result.data?.entries ?: ArrayList())
                // Load-more is turned off when the first page is already the last one, or when
                // totalPage is 0 because nothing was found. For example, page 1 of 1 and page 1 of
                // 0 both finish with no more data.
                if (result.data?.page == result.data?.totalPage || result.data?.totalPage == 0) {
                    viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.refreshLayout.finishRefresh()
                }
            } else {
                mAdapter.addData(result.data?.entries ?: ArrayList())
                // Later pages are appended. When the page reaches totalPage, as with page 3 of 3,
                // load-more is disabled.
                if (result.data?.page == result.data?.totalPage) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
            }
        } else {
            // Failed results are passed to the base class's handleResult.
            handleResult(result)
        }
    }
}
