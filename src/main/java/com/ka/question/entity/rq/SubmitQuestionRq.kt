/*
 * One request body item, pairing a question id with its answer text.
 */
package com.ka.question.entity.rq

class SubmitQuestionRq {

    var qusetionId: String? = ""

    var answer: String? = ""
}
