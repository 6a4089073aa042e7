/*
 * Holds a jump target's kind and argument; JumpParamsTypeToken gives Gson the JumpParamsEntity
 * type for parsing.
 */
package com.ka.baselib.entity

import com.google.gson.reflect.TypeToken

/**
 * Where a message leads: its kind ([type], e.g. "html") and the kind's argument.
 */
class JumpParamsEntity {
    var type: String? = null
    var extentedString01: String? = null
}

open class JumpParamsTypeToken : TypeToken<JumpParamsEntity>()
