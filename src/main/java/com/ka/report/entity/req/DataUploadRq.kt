/*
 * Request body for adding a single value to a data index.
 */
package com.ka.report.entity.req

class DataUploadRq {
    //数据菜单的id
    var dataIndexId: String = ""

    //数据值
    var dataIndexValue: String = ""
}
