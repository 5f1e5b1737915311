/*
 * Shows a title, an amount and a unit on one row with an optional divider, inflated from
 * layout_field_amount and configured from the FieldAmountView styleable. The three-argument
 * constructor inflates the layout and builds the view binding, failing with the missing view's
 * name. The two-argument constructor delegates to it first, so binding exists before attributes
 * are applied through the setters. Text attributes may be literal strings or string references,
 * both turned into text by resolveString, and empty values leave the layout's own text.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.databinding.FieldAmountViewBinding

class FieldAmountView : ConstraintLayout {
    val binding: FieldAmountViewBinding

    constructor(context: Context, attributeset: AttributeSet) : this(context, attributeset, 0) {
        // Runs after the delegated constructor, so binding is already set here.
        val a = context.obtainStyledAttributes(attributeset, R.styleable.FieldAmountView)

        // Title
        setTitle(a.resolveString(R.styleable.FieldAmountView_fva_title))

        // Unit
        setUnit(a.resolveString(R.styleable.FieldAmountView_fva_unit))

        // Amount
        setAmount(a.resolveString(R.styleable.FieldAmountView_fva_amount))

        // Divider
        val isVisibleDivider = a.getBoolean(R.styleable.FieldAmountView_fva_divider, true)
        // The divider is visible unless fva_divider is explicitly false.
        if (isVisibleDivider) binding.vDivider.show() else binding.vDivider.hide()

        // Title appearance
        val appearanceTitle = a.getResourceId(
            R.styleable.FieldAmountView_fva_title_appearance,
            R.style.Text14_WhiteSubText
        )
        setTitleAppearance(appearanceTitle)

        // Unit appearance
        val appearanceUnit = a.getResourceId(
            R.styleable.FieldAmountView_fva_unit_appearance,
            R.style.Text14_White
        )
        setUnitAppearance(appearanceUnit)

        // Amount appearance
        val appearanceAmount = a.getResourceId(
            R.styleable.FieldAmountView_fva_amount_appearance,
            R.style.Text14_White
        )
        setAmountAppearance(appearanceAmount)

        // Background color
        val bgColor =
            a.getResourceId(R.styleable.FieldAmountView_fva_bg_color, R.color.appTransparent)
        // Defaults to the transparent color resource when no fva_bg_color is given.
        setBackGroundColor(bgColor)

        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        // Inflated detached and then added, so the layout's root becomes a child of this view and
        // also the binding's container.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_field_amount, this, false)
        addView(root)

        // Bind the inflated layout, failing on the first missing view
        var missingId = R.id.glMiddle
        var bound: FieldAmountViewBinding? = null
        // missingId moves to each id just before its lookup, so on failure it names the first view
        // not found; glMiddle must exist but is not kept in the binding.
        if (ViewBindings.findChildViewById<Guideline>(root, R.id.glMiddle) != null) {
            val container = root as ConstraintLayout
            missingId = R.id.tvAmount
            val tvAmount = ViewBindings.findChildViewById<TextView>(root, R.id.tvAmount)
            if (tvAmount != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                if (tvTitle != null) {
                    missingId = R.id.tvUnit
                    val tvUnit = ViewBindings.findChildViewById<TextView>(root, R.id.tvUnit)
                    if (tvUnit != null) {
                        missingId = R.id.vDivider
                        val vDivider = ViewBindings.findChildViewById<View>(root, R.id.vDivider)
                        if (vDivider != null) {
                            bound = FieldAmountViewBinding(container, container, tvAmount, tvTitle, tvUnit, vDivider)
                        }
                    }
                }
            }
        }
        // For example, a layout without tvUnit stops the chain with missingId at R.id.tvUnit, and
        // the exception message ends with that id's full resource name.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    /**
     * Read value by [index]
     * if value is resource id return String
     * else return as normal
     */
    fun TypedArray.resolveString(index: Int) = this.getResourceId(index, 0).let { resId ->
        if (resId != 0) {
            // A reference such as a string resource is resolved to its text.
            this@FieldAmountView.resources.getString(resId)
        } else {
            // A literal value is returned as is, and an absent attribute gives an empty string,
            // which the setters then ignore.
            this.getString(index) ?: ""
        }
    }

    fun setAmount(amount: String?) {
        // The text is written only when the value is not null or empty; otherwise the layout's text
        // stays.
        if (!amount.isNullOrEmpty())
            binding.tvAmount.text = amount
    }

    fun setAmountAppearance(styleRes: Int) {
        TextViewCompat.setTextAppearance(binding.tvAmount, styleRes)
    }

    fun setBackGroundColor(@ColorRes color: Int) {
        // Colors the inflated container, not this view itself; the id must name a color resource
        // since it goes through ContextCompat.getColor.
        binding.container.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setTitle(title: String?) {
        // Same rule as setAmount: null or empty input leaves the current title.
        if (!title.isNullOrEmpty()) binding.tvTitle.text = title
    }

    fun setTitleAppearance(styleRes: Int) {
        TextViewCompat.setTextAppearance(binding.tvTitle, styleRes)
    }

    fun setUnit(unit: String?) {
        if (!unit.isNullOrEmpty()) binding.tvUnit.text = unit
    }

    fun setUnitAppearance(styleRes: Int) {
        TextViewCompat.setTextAppearance(binding.tvUnit, styleRes)
    }
}
