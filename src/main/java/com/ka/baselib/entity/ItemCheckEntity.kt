package com.ka.baselib.entity

import java.io.Serializable

/**
 * 检查
 */
class ItemCheckEntity(var name: String = "", var id: String = "", var isSelected: Boolean = false) : Serializable
