/*
 * Banner jump type names. The checks ignore case, so "url" counts as URL, and they return false
 * for null.
 */
package com.ka.baselib.entity

object BannerJumpType {

    const val H5 = "H5"
    const val URL = "URL"
    const val NONE = "NONE"

    fun isTypeUrl(type: String?): Boolean {
        return URL.equals(type, true)
    }

    fun isTypeH5(type: String?): Boolean {
        return H5.equals(type, true)
    }
}
