/*
 * Numeric field settings, with all numbers defaulting to zero and both texts empty.
 */
package com.ka.baselib.entity

class FieldItemEntity {

    var name: String = ""
    var desc: String = ""
    var start: Int = 0
    var end: Int = 0
    var defaultValue: Float = 0f
    var step: Int = 0
    var decimalNum: Int = 0
}
