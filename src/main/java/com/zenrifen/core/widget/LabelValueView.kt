/*
 * A compound view that shows a label and a value split by a guideline at a fractional position,
 * with an optional divider. The XML constructor reads the label, value, divider flag, two text
 * appearances, the guideline fraction and a background colour, then applies them. String
 * attributes go through readString, which takes either a resource reference or literal text.
 * setLabel, setValue and setHorizontalPercentage can also be called later.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenrifen.app.R
import com.zenrifen.core.util.setVisibleOrInvisible
import databinding.LayoutLabelValueBinding

class LabelValueView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {
    val binding: LayoutLabelValueBinding = LayoutLabelValueBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelValueView)

        val label = readString(typedArray, R.styleable.LabelValueView_lvv_label)
        val value = readString(typedArray, R.styleable.LabelValueView_lvv_value)

        // The divider is shown unless the attribute explicitly sets it to false.
        val showDivider = typedArray.getBoolean(R.styleable.LabelValueView_lvv_showDivider, true)
        val labelAppearance =
            typedArray.getResourceId(R.styleable.LabelValueView_lvv_labelAppearance, R.style.Text14_White)
        val valueAppearance =
            typedArray.getResourceId(R.styleable.LabelValueView_lvv_valueAppearance, R.style.Text14_White)
        // The default of 0.4f places the guideline at 40% of the layout, e.g. 400px on a
        // 1000px-wide view.
        val horizontalPercentage =
            typedArray.getFloat(R.styleable.LabelValueView_lvv_horizontalPercentage, 0.4f)
        // getColor returns a colour int, so both literal colours and colour references work here.
        // Despite its name, the variable holds a colour, not a resource id, which is why it goes
        // straight to setBackgroundColor.
        val backgroundColorRes =
            typedArray.getColor(
                R.styleable.LabelValueView_lvv_background,
                ContextCompat.getColor(context, R.color.appTransparent)
            )

        setLabel(label)
        setValue(value)

        binding.vDivider.setVisibleOrInvisible(showDivider)

        TextViewCompat.setTextAppearance(binding.tvLabel, labelAppearance)
        TextViewCompat.setTextAppearance(binding.tvValue, valueAppearance)
        setHorizontalPercentage(horizontalPercentage)
        setBackgroundColor(backgroundColorRes)

        typedArray.recycle()
    }

    /**
     * Resolves a resource reference when the attribute has one and otherwise falls back to the
     * literal string, or "" when the attribute is absent.
     */
    fun readString(typedArray: TypedArray, index: Int): String {
        return typedArray.getResourceId(index, 0).let {
            if (it != 0) {
                resources.getString(it)
            } else {
                typedArray.getString(index) ?: ""
            }
        }
    }

    /**
     * The percentage is a fraction from 0 to 1, not 0 to 100.
     */
    fun setHorizontalPercentage(percentage: Float) {
        binding.guideline.setGuidelinePercent(percentage)
    }

    fun setLabel(label: String?) {
        // Null or empty values are ignored, so the current label text is kept.
        if (!label.isNullOrEmpty()) {
            binding.tvLabel.text = label
        }
    }

    fun setValue(value: String?) {
        // Null or empty values leave the previous value text in place.
        if (!value.isNullOrEmpty()) {
            binding.tvValue.text = value
        }
    }
}
