/*
 * Hosts the questionnaire at router path "/question/main" by placing a QuestionFragment in its
 * container. It closes when a true finish event arrives on the event bus. The view model class is
 * registered before super.onCreate.
 */
package com.ka.question.ui

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ext.OperationManager
import com.ka.question.R
import com.ka.question.databinding.ActivityQuestionBinding
import com.ka.question.ui.fragemnt.QuestionFragment
import com.ka.question.ui.fragemnt.QuestionViewModel

@Route(path = "/question/main")
class QuestionActivity : IBaseViewBindingActivity<QuestionViewModel, ActivityQuestionBinding>() {

    override fun initData() {
    }


    override fun initView() {
    }

    override fun initListener() {
        LiveEventBus
            .get<Boolean>(LiveEventBusKey.EVENT_KEY_FINISH_QUESTION, Boolean::class.java)
            .observe(this) { isFinish ->
                if (isFinish) {
                    finish()
                }
            }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityQuestionBinding {
        return ActivityQuestionBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(QuestionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("")
        // This runs only on a first start. After recreation, the fragment manager restores the
        // existing fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, QuestionFragment.newInstance())
                .commitNow()
        }
    }

    override fun onBackPressed(){
        // The default back handling is never called here, so pressing back shows the tip instead
        // of closing the activity.
        OperationManager.getInstance().showBackTips(baseContext, supportFragmentManager)
    }
}
