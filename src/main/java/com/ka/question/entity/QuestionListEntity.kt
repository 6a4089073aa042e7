/*
 * Models one questionnaire question as the server sends it: its options, its settings and child
 * questions grouped by key. It also holds client-side state for numbering, the selected option,
 * edit mode and typed text, and titleText builds the numbered label shown to the user.
 */
package com.ka.question.entity

data class QuestionListEntity(
    /**
     * 问题id
     */
    val id: String,
    /**
     * 问题内容
     */
    var title: String,
    /**
     * 问题类型
     */
    val type: String,
    /**
     * 是否存在子问题
     */
    val subTitle: Boolean,
    /**
     * 配置项目
     */
    val conf: ConfEntity,
    /**
     * 子问题
     */
    val subQuestion: Map<String, MutableList<QuestionListEntity>>,
    /**
     * 选项
     */
    val item: MutableList<QuestionEntity> = arrayListOf()
) {
    var index = 0

    val titleText: String get() {
        // The dot is always added, so a null or empty indexTitle still gives a leading dot. For
        // example, indexTitle "4.1" and title "Sleep" give "4.1.Sleep".
        return "${indexTitle ?: ""}.${title}"
    }

    var itemSelectedId: String? = null

    /**
     * 是否处于编辑状态
     */
    var isEdit: Boolean = false

    /**
     * 文本编辑内容
     */
    var editContent: String? = ""

    /**
     * 第二级"4"."4.1"."4.3".....
     */
    var indexTitle: String? = ""

    /**
     * 子问题总数
     */
    var count: Int? = 0

    var isNoShowSubCount: Boolean? = false


    /**
     * These are the string values that type is compared against.
     */
    companion object {
        /**
         * 问题类型
         */
        const val QUESTION_TYPE_RADIO = "RADIO"

        const val QUESTION_TYPE_SLIDER = "SLIDER"

        const val QUESTION_TYPE_TEXT = "TEXT"

        const val QUESTION_TYPE_CHECKBOX: String = "CHECKBOX"
    }

}
