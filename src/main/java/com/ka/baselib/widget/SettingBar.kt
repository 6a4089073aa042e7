/*
 * A settings row that inflates item_setting_bar into itself and reads its title, content text and
 * icon from XML attributes. It offers setters for the visibility of the icon, the arrow and the
 * red dot. Taps on the inner layout are throttled and then passed to a single lambda listener, but
 * only while clicking is enabled. Both the listener and the enabled flag are read at tap time, so
 * either can be changed at any point after construction.
 */
package com.ka.baselib.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import com.ka.baselib.R

class SettingBar : LinearLayout {

    private var onBarClickListener: ((View) -> Unit)? = null
    private lateinit var title: AppCompatTextView
    private lateinit var content: AppCompatTextView
    private lateinit var img: AppCompatImageView
    private lateinit var itemLayout: LinearLayout
    private lateinit var ivArrow: AppCompatImageView

    /**
     * Checked on every tap. Setting it to false swallows clicks without removing the listener, so
     * setting it back to true brings them back.
     */
    private var canClick = true

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.item_setting_bar, this)
        itemLayout = findViewById(R.id.btn)
        img = findViewById(R.id.img)
        title = findViewById(R.id.title)
        content = findViewById(R.id.content)
        ivArrow = findViewById(R.id.ivArrow)

        // Reads onBarClickListener when the tap happens, so a listener set later through
        // setOnSettingBarClickListener still fires.
        itemLayout.throttleClicks {
            if (canClick) {
                onBarClickListener?.invoke(it)
            }
        }
        // Only XML inflation supplies attrs. The one-argument constructor passes null, which skips
        // attribute reading and leaves the inflated layout's defaults in place.
        if (attrs != null) {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.SettingBar)
            val titleStr = typedArray?.getString(R.styleable.SettingBar_title)
            setBarTitle(titleStr)
            val contentStr = typedArray?.getString(R.styleable.SettingBar_contentStr)
            setBarContent(contentStr)
            val barImg = typedArray?.getDrawable(R.styleable.SettingBar_barImg)
            setBarImg(barImg)
            // Recycling hands the TypedArray back for reuse, so it has to come after all three
            // reads.
            typedArray?.recycle()
        }
    }


    constructor(context: Context?) : this(context, null)

    /**
     * 设置是否显示红点
     * @param[isVisible] true显示红点，false隐藏红点
     */
    fun setRedDotVisible(isVisible: Boolean) {
        // The red dot has no cached field and is looked up each call. Hiding it uses GONE, so it
        // gives up its space in the layout.
        findViewById<View>(R.id.dot).visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * 设置是否显示右侧的箭头
     * @param[isVisible] true显示，false隐藏
     */
    fun setArrowVisible(isVisible: Boolean) {
        // Unlike the red dot, a hidden arrow becomes INVISIBLE and keeps its space in the row.
        ivArrow.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    /**
     * 设置当前item的点击事件
     * @param[listener] 点击事件
     */
    fun setOnSettingBarClickListener(listener: (View) -> Unit) {
        onBarClickListener = listener
    }

    /**
     * 设置是否可以在此组件上触发点击事件
     * @param[canClick] 是否可点击，true表示可以触发点击事件，false表示不能触发点击事件
     */
    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    /**
     * 是否显示图标
     */
    fun setImgVisible(isVisible: Boolean) {
        img.setVisibleOrGone(isVisible)
    }

    /**
     * 设置Bar的图片
     */
    private fun setBarImg(drawable: Drawable?) {
        img.setImageDrawable(drawable)
    }

    /**
     * 设置Bar的标题
     */
    private fun setBarTitle(string: String?) {
        title.text = string ?: ""
    }

    /**
     * 设置Bar的内容
     */
    fun setBarContent(string: String?) {
        content.text = string ?: ""
    }

}
