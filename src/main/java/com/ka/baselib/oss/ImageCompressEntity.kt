/*
 * Holds one image's source path, rotation and flags for compression.
 */
package com.ka.baselib.oss

class ImageCompressEntity {
    /** 文件路径*/
    var src: String? = null
    var isDisCache: Boolean = false
    /** 旋转角度*/
    var degree: Int = 0
    /**是否删除(如果src为文件路径)*/
    var isDeleteFile: Boolean = false
}
