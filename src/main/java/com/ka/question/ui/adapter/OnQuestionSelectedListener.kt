/*
 * Callback a list row uses to report its tapped option and the tapped view.
 */
package com.ka.question.ui.adapter

import android.view.View
import com.ka.question.entity.QuestionEntity

interface OnQuestionSelectedListener {
    fun onQuestionSelected(view: View, data: QuestionEntity)
}
