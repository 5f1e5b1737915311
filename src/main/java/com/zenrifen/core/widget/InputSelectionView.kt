/*
 * Specializes EditTextInputSelection with its own layout and with defaults set to
 * USE_VALUE_IN_LAYOUT, so title, text, unit and divider styling come from that layout. The icon,
 * the underline color and clicks go to child views that are looked up by id on every access.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.app.R

open class InputSelectionView : EditTextInputSelection {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    override val titleAppearanceDefault =
        USE_VALUE_IN_LAYOUT
    override val editTextAppearanceDefault =
        USE_VALUE_IN_LAYOUT
    override val unitTextAppearanceDefault =
        USE_VALUE_IN_LAYOUT
    override val dividerColorDefault =
        USE_VALUE_IN_LAYOUT

    override val layout: Int get() = R.layout.layout_edit_text_input_selection_new

    open val ivIcon: AppCompatImageView? get() = findViewById(R.id.ivIcon)
    open val inputLayout: ConstraintLayout? get() = findViewById(R.id.layoutInput)

    /**
     * A resId of 0 is ignored, and the current icon stays.
     */
    override fun setDrawableEnd(@DrawableRes resId: Int) {
        if (resId != 0) ivIcon?.setImageResource(resId)
    }

    override fun setLineColor(@ColorRes colorRes: Int) {
        findViewById<View>(R.id.vUnderline)?.setBackgroundResource(colorRes)
    }

    /**
     * Clicks are set on the input row, not on this view; if layoutInput is absent, nothing is set.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        inputLayout?.setOnClickListener(l)
    }

}
