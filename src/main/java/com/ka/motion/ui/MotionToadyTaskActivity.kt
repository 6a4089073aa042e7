/*
 * Today's task screen that only inflates its layout and sets the toolbar title. It uses the plain
 * base view model, and its view, data and listener hooks are empty, so nothing on the layout is
 * bound or wired.
 */
package com.ka.motion.ui

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.base.IBaseViewModel
import com.ka.motion.databinding.ActivityToadyTaskBinding

/**
 * <pre>
 *     desc   : 今日任务
 * </pre>
 */
@Route(path = "/motion/today/task")
class MotionToadyTaskActivity :
    IBaseViewBindingActivity<IBaseViewModel, ActivityToadyTaskBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("今日任务")
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityToadyTaskBinding {
        return ActivityToadyTaskBinding.inflate(inflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }

}
