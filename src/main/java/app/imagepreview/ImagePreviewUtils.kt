/*
 * Opens the ImagePreview library's viewer over the given image list, starting at index pos, with
 * the supplied context.
 */
package app.imagepreview

import android.content.Context

import cc.shinichi.library.ImagePreview

class ImagePreviewUtils {

    companion object{
        fun show(cxt: Context, images: MutableList<String>, pos: Int) {
            ImagePreview.getInstance()
                .setContext(cxt)
                .setIndex(pos)
                .setImageList(images)
                .start()
        }
    }
}
