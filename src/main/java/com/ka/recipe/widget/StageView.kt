/*
 * Builds a training template as a flat, growing list: each call appends an inflated row for a
 * stage, an action group or an action to binding.parentLayout. The nesting the user sees comes
 * only from the order of the calls, because the rows are siblings and the view does not check
 * their sequence. The add methods return this, so a caller can chain stage, group and action
 * calls. Action rows can also report taps through an optional callback.
 */
package com.ka.recipe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.throttleClicks
import com.ka.baselib.ext.GlideUtils
import com.ka.recipe.R
import com.ka.recipe.databinding.ViewTempStageBinding

class StageView : LinearLayout {
    lateinit var binding: ViewTempStageBinding

    /**
     * 直接在Java代码中实例化使用
     */
    constructor(context: Context) : super(context) {
        // Both constructors inflate and attach the same way, so parentLayout is ready before any
        // add method writes into it.
        binding = ViewTempStageBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * 布局文件或AdapterView中使用
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewTempStageBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * 新增阶段段
     */
    fun addStage(stageName: String?): StageView {
        // Passing this as parent gives the row layout params, but the row is attached to
        // parentLayout, not to this view.
        val stageLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.item_stage, this, false) //真实的布局View
        val tvStageName = stageLayout.findViewById<AppCompatTextView>(R.id.stageName) //阶段段名称
        // A null name shows as an empty label.
        tvStageName.text = stageName ?: ""
        binding.parentLayout.addView(stageLayout)
        return this
    }

    /**
     * 新增动作组
     */
    fun addActionGroup(groupName: String?): StageView {
        val groupLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.item_action_group, this, false) //真实的布局View
        val tvGroupName = groupLayout.findViewById<AppCompatTextView>(R.id.tvActionGroup) //组名
        tvGroupName.text = groupName ?: ""
        binding.parentLayout.addView(groupLayout)
        return this
    }

    /**
     * 新增动作
     */
    fun addAction(actionImg: String?, actionName: String?, amount: String?, onNext: ((View) -> Unit)? = null): StageView {
        val actionLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.item_action, this, false) //真实的布局View
        val itemView = actionLayout.findViewById<ConstraintLayout>(R.id.itemView)

        // The tapped row view goes to onNext. When onNext is null, the listener is still installed
        // but does nothing.
        itemView.throttleClicks{
            onNext?.invoke(it)
        }

        val tvActionName = actionLayout.findViewById<AppCompatTextView>(R.id.tvActionName) //动作名称
        tvActionName.text = actionName ?: ""
        val tvActionLong = actionLayout.findViewById<AppCompatTextView>(R.id.tvActionLong) //动作时长
        tvActionLong.text = amount ?: ""
        // A null image URL becomes an empty string before it is handed to GlideUtils with the
        // ivAction image view.
        GlideUtils.loadImage(actionImg ?: "", actionLayout.findViewById<ImageView>(R.id.ivAction)) //动作介绍图

        // Appended after all earlier rows, so on-screen order matches call order.
        binding.parentLayout.addView(actionLayout)
        return this
    }
}
