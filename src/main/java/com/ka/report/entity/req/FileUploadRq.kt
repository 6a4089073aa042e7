/*
 * Request body for uploading a report file; status defaults to 正常/normal.
 */
package com.ka.report.entity.req

class FileUploadRq {
    //菜单的id
    var dataIndexId: String = ""

    //状态
    var dataIndexValue: String = "正常"

    var dataIndexStatus: String = "normal"

    //报告名称
    var fileName: String = ""

    //文件
    var fileUrl: String = ""
}
