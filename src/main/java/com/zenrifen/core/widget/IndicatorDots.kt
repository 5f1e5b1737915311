/*
 * Shows a centred horizontal row of dot views, such as a step or input-length indicator. Dot
 * count, diameter, spacing and drawables come from IndicatorDots attributes in init. The row is
 * then built from those values, and setNewDotLength rebuilds it for a new count.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.zenrifen.app.R

class IndicatorDots(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    internal var emptyDrawable: Int = 0
    internal var filledDrawable: Int = 0
    internal var selectedDot = 0
    private var dotDiameter: Int = 0
    private var dotSpacing: Int = 0
    var dotLength = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorDots)
        // Six dots unless the attribute says otherwise; the dimensions below are truncated to
        // whole pixels.
        dotLength = typedArray.getInt(R.styleable.IndicatorDots_dotLength, 6)
        setDotDiameter(typedArray.getDimension(R.styleable.IndicatorDots_dotDiameter, context.resources.getDimension(R.dimen.default_10)))
        setDotSpacing(typedArray.getDimension(R.styleable.IndicatorDots_dotSpacing, context.resources.getDimension(R.dimen.default_10)))
        setEmptyDrawable(typedArray.getResourceId(R.styleable.IndicatorDots_dotEmptyBackground, R.drawable.dot_empty))
        setFilledDrawable(typedArray.getResourceId(R.styleable.IndicatorDots_dotFilledBackground, R.drawable.dot_filled))
        typedArray.recycle()

        addDots(context)
    }

    /**
     * All existing dot views are discarded and recreated, so any background set on them earlier is
     * reset to emptyDrawable.
     */
    fun setNewDotLength(dotLength: Int) {
        this.dotLength = dotLength
        removeAllViews()
        addDots(context)
    }

    private fun setDotDiameter(diameter: Float) {
        this.dotDiameter = diameter.toInt()
    }

    private fun setDotSpacing(dotSpacing: Float) {
        this.dotSpacing = dotSpacing.toInt()
    }

    private fun setEmptyDrawable(@DrawableRes drawableResId: Int) {
        this.emptyDrawable = drawableResId
    }

    private fun setFilledDrawable(@DrawableRes drawableResId: Int) {
        this.filledDrawable = drawableResId
    }

    /**
     * Each dot is a dotDiameter square with dotSpacing on both sides, so neighbouring dots sit
     * twice dotSpacing apart. A dotLength of zero or less adds nothing.
     */
    private fun addDots(context: Context) {
        gravity = Gravity.CENTER
        repeat(dotLength) {
            val v = View(context).apply {
                setBackgroundResource(emptyDrawable)
                val lp = LayoutParams(dotDiameter, dotDiameter).apply {
                    setMargins(dotSpacing, 0, dotSpacing, 0)
                }
                layoutParams = lp
            }
            this.addView(v)
        }
    }
}
