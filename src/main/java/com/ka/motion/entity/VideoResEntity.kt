/*
 * Holds sport and test resource URLs with their version strings, each defaulting to empty.
 */
package com.ka.motion.entity

data class VideoResEntity(
    val sportResourceUrl: String = "",
    val sportResourceVersion: String = "",
    val testResourceUrl: String = "",
    val testResourceVersion: String = "",
)
