/*
 * Loads a URL into an ImageView with Glide, and each method differs only in which bundled drawable
 * is shown if the load fails.
 */
package com.ka.baselib.ext

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ka.baselib.R

@SuppressLint("UseCompatLoadingForDrawables")
object GlideUtils {
    fun loadBanner(url: String, imageView: ImageView) {
        // The fallback is resolved from the view's resources on each call and used only as the
        // error image, not as a loading placeholder.
        val drawable = imageView.resources.getDrawable(
            R.mipmap.icon_def_banner, null
        )
        Glide.with(imageView).load(url).error(drawable).into(imageView)
    }

    fun loadImage(url: String, imageView: ImageView) {
        val drawable = imageView.resources.getDrawable(
            R.mipmap.icon_def_x, null
        )
        Glide.with(imageView).load(url).error(drawable).into(imageView)
    }

    fun loadHeaderImage(url: String, imageView: ImageView) {
        val drawable = imageView.resources.getDrawable(
            R.mipmap.icon_def_avatar, null
        )
        Glide.with(imageView).load(url).error(drawable).into(imageView)
    }


}
