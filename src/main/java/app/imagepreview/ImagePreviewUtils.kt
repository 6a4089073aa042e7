package app.imagepreview

import android.content.Context

import b.a.a.a_2

class ImagePreviewUtils {

    companion object{
        /**
         * Static entry point, so callers never create an ImagePreviewUtils instance.
         */
        fun show(cxt: Context, images: MutableList<String>, pos: Int) {
            a_2.k()
                .B(cxt)
                .D(pos)
                .C(images)
                .E()
        }
    }
}
