/*
 * Screen with three entries, each opening the online test route for one item of the view model's
 * test list. The chosen item is serialized to JSON and passed as a string, and each tap goes
 * through throttleClicks. The view model is initialized before the base class's onCreate runs, and
 * the dark toolbar title is set after it.
 */
package com.ka.motion.ui.test

import android.os.Bundle
import android.view.LayoutInflater
import app.router.RouteNavigator
import app.ui.throttleClicks
import app.ui.toJson
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.motion.databinding.ActivityOnlineEstimationBinding
import com.ka.motion.ui.MotionViewModel

@Route(path = "/motion/online/evaluate")
class OnlineEstimationActivity : IBaseViewBindingActivity<MotionViewModel, ActivityOnlineEstimationBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("在线评估")
    }

    override fun initView() {
        // Indexes 0, 1 and 2 are fixed to these three rows, so the list needs at least three
        // entries or a tap throws.
        viewBinding.llHeart.throttleClicks {
            RouteNavigator.navigateToOnlineTest(it.context,mViewModel.getTestList()[0].toJson())
        }
        viewBinding.llStrength.throttleClicks {
            RouteNavigator.navigateToOnlineTest(it.context,mViewModel.getTestList()[1].toJson())
        }
        viewBinding.llSuppleness.throttleClicks {
            RouteNavigator.navigateToOnlineTest(it.context,mViewModel.getTestList()[2].toJson())
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityOnlineEstimationBinding {
        return ActivityOnlineEstimationBinding.inflate(inflater)
    }

}
