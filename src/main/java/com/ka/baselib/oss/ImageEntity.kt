/*
 * Describes an image by its source type, with an OSS key once uploaded and a phone path before
 * upload.
 */
package com.ka.baselib.oss

data class ImageEntity(
    /** 原始图网络地址[imgUrl]*/
    var imgUrl: String = "",
    /** 图片类型[resource]*/
    var resource: Int = IMAGE_RESOURCE_NET
) {
    /** 已上传：OSS图片key值[osskey]*/
    var osskey = ""

    /** 未上传：手机图片Path[imagePath]*/
    var imagePath = ""


    companion object {
        /**
         * resource takes one of these three values and defaults to the network type.
         */
        const val IMAGE_RESOURCE_NET = 0
        const val IMAGE_RESOURCE_LOC = 1
        const val IMAGE_RESOURCE_PHONE = 2

    }

}
