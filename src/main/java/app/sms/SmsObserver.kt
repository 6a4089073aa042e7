/*
 * register records the newest inbox id before subscribing, and every onChange compares the newest
 * id against the last one recorded. lastId is the one piece of state the two share, and it is
 * touched only on the main thread through the main-looper Handler.
 */
package app.sms

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.ka.baselib.sms.SmsResponseCallback

/**
 * Watches the SMS store while registered. On every change it reads the newest inbox message and,
 * when [filter] finds a code in it, hands that code to [callback] on the main thread. A message
 * is reported once; messages already there at [register] are not reported. Needs READ_SMS.
 */
class SmsObserver(
    private val activity: Activity,
    private val callback: SmsResponseCallback,
    private val filter: KeywordSmsFilter
) : ContentObserver(Handler(Looper.getMainLooper())) {

    private var lastId = -1L

    fun register() {
        lastId = readNewest()?.first ?: -1L
        // Descendants are included so that a change reported under a sub-path such as the inbox
        // still arrives.
        activity.contentResolver.registerContentObserver(SMS_URI, true, this)
    }

    fun unregister() {
        activity.contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // The uri is ignored; a change that adds no message, such as a read flag, leaves the
        // newest id unchanged and is dropped below.
        val (id, body) = readNewest() ?: return
        if (id == lastId) return
        // The id is recorded even when the filter rejects the body, so that message is not checked
        // again.
        lastId = id
        filter.filter(body)?.let { callback.onCallbackSmsContent(it) }
    }

    /**
     * The id and body of the newest inbox message; null when there is none or the store cannot be
     * read (no provider, no permission).
     */
    private fun readNewest(): Pair<Long, String>? = try {
        activity.contentResolver.query(INBOX_URI, arrayOf("_id", "body"), null, null, "date desc")
            ?.use { c ->
                if (c.moveToFirst()) Pair(c.getLong(0), c.getString(1) ?: "") else null
            }
    } catch (e: RuntimeException) {
        // A missing READ_SMS permission surfaces as a SecurityException, which is a
        // RuntimeException, and is treated as no message.
        null
    }

    companion object {
        private val SMS_URI: Uri = Uri.parse("content://sms/")
        private val INBOX_URI: Uri = Uri.parse("content://sms/inbox")
    }
}
