/*
 * Clips the view to its bounds with 5dp rounded corners, fills the clipped area light gray when no
 * drawable is set, then lets the parent draw the image inside that clip.
 */
package cn.braretro.widget.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import app.executor.util.DensityUtils

class RoundAngleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var path = Path()

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // 按 5dp 圆角裁剪画布; the path holds only this draw's shape.
        path.reset()
        RectF(0f, 0f, width.toFloat(), height.toFloat()).also { rect ->
            path.addRoundRect(rect, DensityUtils.dp2px(context, 5f).toFloat(), DensityUtils.dp2px(context, 5f).toFloat(), Path.Direction.CCW)
        }
        canvas.clipPath(path)
        if (drawable == null) {
            canvas.drawColor(Color.LTGRAY)
        }
        super.onDraw(canvas)
        // Undoes the clip set after save, so later drawing on this canvas is not limited to the
        // rounded shape.
        canvas.restore()
    }


}
