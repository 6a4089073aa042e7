/*
 * One notification message. readStatus 1 is shown as read, and any other value is treated as
 * unread.
 */
package com.ka.message.entity

import androidx.annotation.Keep

@Keep
class Messages(
    var id: String,
    var type: String?,
    var readStatus: Int,
    var title: String?,
    var content: String?,
    var extendmsg: ExtendItem?,
    var redirectType: String?,
    var createDateTime: String?
)
