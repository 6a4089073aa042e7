/*
 * Holds three report scores as strings, each empty until set.
 */
package com.ka.patient.entity

class HomeReportEntity {
    //心肺
    var heartLung: String = ""
    /**
     * 上肢耐力
     */
    var upperLimbs: String = ""

    /**
     * 手力
     */
    var handgrip: String = ""
}
