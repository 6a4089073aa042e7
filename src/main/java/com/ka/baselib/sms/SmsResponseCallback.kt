/*
 * Subclasses receive the text of each SMS that matched the filter.
 */
package com.ka.baselib.sms

/**
 * Receives the content of an incoming SMS that passed the filter.
 */
abstract class SmsResponseCallback {
    abstract fun onCallbackSmsContent(smsContent: String)
}
