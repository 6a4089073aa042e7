/*
 * Per-question settings: numeric begin, end and default values with labels, a required flag and
 * placeholder text.
 */
package com.ka.question.entity

class ConfEntity {
    var begin = 0
    var require = false
    var end = 0
    var default = 0
    var beginText = ""
    var endText = ""
    var placeholder: String? = ""
}
