/*
 * Shows a full-width list dialog at the bottom of the screen. Tapping a row selects that item,
 * reports it through OnBottomItemListener.onItem and closes the dialog. The arguments carry the
 * list as JSON, the preselected item, a title and the OK button text. onDialogReady applies them
 * and builds the RecyclerView adapter with the preselection so the current choice can be marked.
 * The OK button reports selectedItem through onCompleted instead. Because tapping a row also
 * dismisses the dialog, that value is the item passed to newInstance, possibly null.
 */
package com.ka.baselib.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.executor.util.ClickUtils
import app.executor.util.CollectionUtils
import app.executor.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.ka.baselib.R
import com.ka.baselib.base.BaseDialogFragment
import com.ka.baselib.databinding.LayoutBottomSelectedDialogBinding
import com.ka.baselib.entity.ItemEntity

class BottomSelectedDialogFragment : BaseDialogFragment() {

    private lateinit var binding: LayoutBottomSelectedDialogBinding

    private var selectedItem: ItemEntity? = null
    private var items: List<ItemEntity> = CollectionUtils.newArrayList()

    private var listener: OnBottomItemListener? = null

    fun setOnItemListener(listener: OnBottomItemListener): BottomSelectedDialogFragment {
        this.listener = listener
        return this
    }

    companion object {
        fun newInstance(list: List<ItemEntity>?, selectedData: ItemEntity?, title: String, btnText:String): BottomSelectedDialogFragment {
            val args = Bundle()
            val fragment = BottomSelectedDialogFragment()
            args.putString("KEY_LIST", JsonUtils.toJson(list))
            args.putString("KEY_KEY", btnText)
            args.putString("KEY_TITLE", title)
            args.putSerializable("KEY_DATA", selectedData)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and set as content before onDialogReady is called, because
        // onDialogReady reads binding, and that lateinit property must already be set.
        binding = LayoutBottomSelectedDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        setContentView(binding.root)
        onDialogReady()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    @SuppressLint("CheckResult")
    override fun onDialogReady() {
        super.onDialogReady()
        ClickUtils.clicks(binding.btnOk).subscribe { onOkClick(it) }

        val json = arguments?.getString("KEY_LIST")
        val btnText = arguments?.getString("KEY_KEY")
        val title = arguments?.getString("KEY_TITLE")
        // The title and button text are applied only when they are present in the arguments;
        // otherwise the layout keeps its own values.
        btnText?.also {
            binding.btnOk.setText(it)
        }

        title?.also {
            binding.tvTitle.text = it
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        selectedItem = arguments?.getSerializable("KEY_DATA") as ItemEntity?
        items = JsonUtils.fromJson<List<ItemEntity>>(json, object : TypeToken<List<ItemEntity>>() {}.type)
        val adapter = LinearBottomSelectedDataAdapter(binding.recyclerView, R.layout.layout_bottom_selected_dialog_item, selectedItem)
        adapter.setData(items)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { group, childView, position ->
            selectedItem = adapter.getItem(position)
            listener?.onItem(childView, selectedItem)
            adapter.setSelectedData(selectedItem)
            adapter.notifyDataSetChangedWrapper()
            dismissAllowingStateLoss()
        }
    }

    override fun shouldFillHorizontally(): Boolean {
        return true
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // The width is the full screen width in pixels and the height wraps the content.
        return ViewGroup.LayoutParams(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show(fragmentManager: FragmentManager): BottomSelectedDialogFragment {
        // Added under the class's simple name, BottomSelectedDialogFragment, as its tag.
        // commitAllowingStateLoss lets the transaction commit even after the host has saved its
        // state.
        fragmentManager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
        return this
    }

    private fun onOkClick(obj: Any) {
        dismissAllowingStateLoss()
        listener?.onCompleted(binding.btnOk, selectedItem)
    }

}
