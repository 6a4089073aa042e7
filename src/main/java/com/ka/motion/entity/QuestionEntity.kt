package com.ka.motion.entity

/**
 * 简易评估问卷
 */
class QuestionEntity(val content: String = "", var isSelected: Boolean = false) {

}
