package com.ka.baselib.entity

import java.io.Serializable

/**
 * 基本标签
 */
class TagEntity<T>(var name: String = "",var id: String = "") : Serializable {

    /**
     * 描述
     */
    var desc = ""

    /**
     * 数据
     */
    var data: T? = null
}
