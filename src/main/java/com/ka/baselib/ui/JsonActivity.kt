/*
 * Lists the items from ApiConfig.buildItemList() in a refreshable RecyclerView, ordered by
 * valueStart with the newest first. JsonAdapter receives the activity's fragment manager so that a
 * tapped row can show its JSON viewer dialog.
 */
package com.ka.baselib.ui

import android.os.Bundle
import com.ka.baselib.R
import com.ka.baselib.base.BaseListActivity
import com.ka.baselib.base.IBaseViewModel
import app.network.ApiConfig
import java.util.Collections

class JsonActivity : BaseListActivity<IBaseViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_json)
        initRefresh()
        setToolbarTitle("接口列表")
        val jsonAdapter = JsonAdapter(listHelper.recyclerView, R.layout.activity_json_item, supportFragmentManager)

        val itemList = ApiConfig.buildItemList()
        // Sorts the shared ApiConfig.buildItemList() in place, newest first. The larger valueStart comes
        // first, e.g. 1700 before 1500.
        Collections.sort(itemList, Comparator { o1, o2 ->
            o2.valueStart.toLong().compareTo(o1.valueStart.toLong())
        })

        // The data is set before the adapter is attached, so the first layout pass already shows
        // the sorted items.
        jsonAdapter.setData(itemList)
        listHelper.recyclerView.setAdapter(jsonAdapter)
    }
}
