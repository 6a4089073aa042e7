/*
 * Models one answer option of a question, with its text, selection state, score and ids.
 */
package com.ka.question.entity

class QuestionEntity(
    /**
     * 问题内容
     */
    val itemName: String = "",
    /**
     * 是否选中 用户接口接收
     */
    var isSelected: Boolean = false
) {


    var score: Int? = null

    var id: String? = ""


    var questionId: String? = ""
}
