/*
 * A plain holder filled elsewhere: every bound starts at 0.0 and decimalNum at null.
 */
package com.ka.report.entity

/**
 * The scale of a number index: min..max is the axis and input range, low..high the normal band,
 * decimalNum the decimal places of a value (null: whole numbers).
 */
class TableStep {
    var low: Double = 0.0
    var high: Double = 0.0
    var min: Double = 0.0
    var max: Double = 0.0
    var decimalNum: Int? = null
}
