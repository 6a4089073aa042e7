/*
 * Shows six labelled rows of a sports prescription (plan, time, rate, sum, strength, heart rate)
 * from a view binding, and sends taps on any row to one shared callback along with the tapped
 * view's id. Both constructors run bindViews, so binding exists before any setter is called. The
 * setters return the view so calls can be chained. setEditable flips one flag that all six click
 * handlers read at tap time, and it also shows or hides the arrows and recolours the content
 * texts.
 */
package com.ka.recipe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import com.ka.recipe.R
import com.ka.recipe.databinding.ViewSportsPrescriptionBinding

class SportsPrescriptionView : LinearLayout {
    /**
     * Assigned in bindViews. Calling bindViews a second time would inflate and add another copy of
     * the layout and replace this reference.
     */
    lateinit var binding: ViewSportsPrescriptionBinding
    /**
     * One callback for all six rows. Until setOnItemClickListener is called it is null, and taps
     * do nothing.
     */
    private var listener: ((Int) -> Unit)? = null
    /**
     * Starts true, so rows respond to taps before setEditable is ever called. Arrows and colours
     * keep their layout defaults until then.
     */
    private var editable = true

    /**
     * 直接在Java代码中实例化使用
     */
    constructor(context: Context) : super(context) {
        bindViews()
    }

    /**
     * 布局文件或AdapterView中使用
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindViews()
    }

    fun bindViews() {
        // Inflated with attachToRoot false and then added by hand, so the root becomes a child of
        // this LinearLayout.
        binding = ViewSportsPrescriptionBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        // Each handler checks editable when the tap happens, not when it is bound, so a later
        // setEditable(false) blocks taps without rebinding.
        binding.layoutSportsPlan.throttleClicks{
            if (!editable) return@throttleClicks
            // Passes the tapped view's id, so the single listener can tell which row was tapped.
            listener?.invoke(it.id)
        }

        binding.layoutSportsTime.throttleClicks{
            if (!editable) return@throttleClicks
            listener?.invoke(it.id)
        }

        binding.layoutSportsRate.throttleClicks{
            if (!editable) return@throttleClicks
            listener?.invoke(it.id)
        }
        binding.layoutSportsSum.throttleClicks{
            if (!editable) return@throttleClicks
            listener?.invoke(it.id)
        }

        binding.layoutSportsStrength.throttleClicks{
            if (!editable) return@throttleClicks
            listener?.invoke(it.id)
        }
        binding.layoutSportsHeartRate.throttleClicks{
            if (!editable) return@throttleClicks
            listener?.invoke(it.id)
        }

    }


    /**
     * The flag is stored before getColor runs because getColor reads it. For example, false hides
     * arrow1 through arrow6 and paints all six contents with text_gray_s.
     */
    fun setEditable(isEdit: Boolean): SportsPrescriptionView {
        editable = isEdit
        binding.arrow1.setVisibleOrGone(editable)
        binding.arrow2.setVisibleOrGone(editable)
        binding.arrow3.setVisibleOrGone(editable)
        binding.arrow4.setVisibleOrGone(editable)
        binding.arrow5.setVisibleOrGone(editable)
        binding.arrow6.setVisibleOrGone(editable)
        binding.tvSportsPlanContent.setTextColor(getColor())
        binding.tvSportsTimeContent.setTextColor(getColor())
        binding.tvSportsRateContent.setTextColor(getColor())
        binding.tvSportsSumContent.setTextColor(getColor())
        binding.tvSportsStrengthContent.setTextColor(getColor())
        binding.tvSportsHeartRateContent.setTextColor(getColor())
        return this
    }
    @ColorInt
    private fun getColor(): Int {
        // Derives the colour only from editable: text_black when editable, text_gray_s otherwise.
        return if (editable) {
            ContextCompat.getColor(context, R.color.text_black)
        }else{
            ContextCompat.getColor(context, R.color.text_gray_s)
        }
    }
    fun setTitle(title: String): SportsPrescriptionView {
        binding.tvWeek.text = title
        return this
    }

    fun setPlanText(text: String?): SportsPrescriptionView {
        // A null value becomes an empty string, so an earlier value is cleared rather than left
        // showing.
        binding.tvSportsPlanContent.text = text ?: ""
        return this
    }

    fun setTimeText(text: String?): SportsPrescriptionView {
        binding.tvSportsTimeContent.text = text ?: ""
        return this
    }

    fun setRateText(text: String?): SportsPrescriptionView {
        binding.tvSportsRateContent.text = text ?: ""
        return this
    }

    fun setSumText(text: String?): SportsPrescriptionView {
        binding.tvSportsSumContent.text = text ?: ""
        return this
    }

    fun setStrengthText(text: String?): SportsPrescriptionView {
        binding.tvSportsStrengthContent.text = text ?: ""
        return this
    }

    fun setHeartRateText(text: String?): SportsPrescriptionView {
        binding.tvSportsHeartRateContent.text = text ?: ""
        return this
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)): SportsPrescriptionView {
        // Replaces any earlier listener; only the latest one is called.
        this.listener = listener
        return this
    }

}
