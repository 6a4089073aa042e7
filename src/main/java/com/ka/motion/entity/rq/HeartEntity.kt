/*
 * Pairs a heart rate with a timestamp, both zero by default, and is Serializable.
 */
package com.ka.motion.entity.rq

import java.io.Serializable

data class HeartEntity(
    val heartrate: Int = 0,
    val timestamp: Long = 0
) : Serializable
