/*
 * Pairs a type with a name in a Serializable data class.
 */
package com.ka.motion.entity

import java.io.Serializable

data class OnlineTestEntity(

        val type: String,

        val name: String

) : Serializable
