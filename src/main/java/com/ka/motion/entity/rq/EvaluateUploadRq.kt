/*
 * Carries evaluation results as strings, each defaulting to empty so unset fields are never null.
 */
package com.ka.motion.entity.rq

data class EvaluateUploadRq(
    val type: String = "",
    val hearRateDatas: String = "",
    val limbsFlexibilityResult: String = "",
    val singleHandgripResult: String = "",
    val leftHandgripResult: String = "",
    val rightleHandgripResult: String = ""
)
