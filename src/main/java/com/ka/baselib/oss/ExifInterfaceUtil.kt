/*
 * Writes and reads the EXIF orientation tag of an image file, mapping between rotation degrees of
 * 90, 180 and 270 and the ExifInterface orientation constants. A single instance is created lazily
 * and shared.
 */
package com.ka.baselib.oss

import androidx.exifinterface.media.ExifInterface
import java.io.IOException

class ExifInterfaceUtil {
    companion object {
        val instance by lazy {
            ExifInterfaceUtil()
        }
    }

    fun savePictureDegree(path: String?,degree: Int) {
        try {
            // 重新设置旋转角度
            val exif = ExifInterface(path?:"")
            // A degree other than 90, 180 or 270 leaves the tag as it was, but the attributes are
            // still saved.
            when (degree) {
                90 ->
                    // 顺时针旋转九十度
                    exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
                180 -> exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_180.toString())
                270 -> exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_270.toString())
                else -> {
                }
            }
            exif.saveAttributes()
        } catch (e: IOException) {
        }
    }

    fun readPictureDegree(path: String?): Int {
        var degree = 0
        try {
            val exif = ExifInterface(path ?: "")
            // A missing tag defaults to normal, and any orientation other than the three
            // rotations, such as a flip, yields 0.
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

}
