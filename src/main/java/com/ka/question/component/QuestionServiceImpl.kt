/*
 * Registers the question screen as a router service at "/question/service". Each getFragment call
 * returns a fresh QuestionFragment, and init does nothing.
 */
package com.ka.question.component

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.arouter.service.QuestionService
import com.ka.question.ui.fragemnt.QuestionFragment

@Route(path = "/question/service")
class QuestionServiceImpl : QuestionService {

    override fun getFragment(): Fragment {
       return QuestionFragment.newInstance()
    }

    override fun init(context: Context?) {
    }
}
