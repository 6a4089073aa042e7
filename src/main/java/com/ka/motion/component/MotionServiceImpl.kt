/*
 * Registers this PlanService under the ARouter path /motion/service; getFragment hands back
 * whatever MotionFragment.newInstance produces on each call, and init ignores its context.
 */
package com.ka.motion.component

import android.content.Context
import cn.braretro.base.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.arouter.service.PlanService
import com.ka.motion.ui.fragment.MotionFragment

@Route(path = "/motion/service")
class MotionServiceImpl : PlanService {
    override fun init(context: Context?) {

    }

    override fun getFragment(): BaseFragment {
        return MotionFragment.newInstance()
    }
}
