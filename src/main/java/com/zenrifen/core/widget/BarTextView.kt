/*
 * Builds a compound view made of a colored bar card and a title, inflated from bar_text_view. The
 * two-argument constructor, which is used for XML inflation, reads the bar color, title and title
 * appearance from styled attributes. Missing attributes fall back to appCherryRed, R.string.blank
 * and Text16_Black_Bold.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenrifen.app.R
import com.zenrifen.app.databinding.BarTextViewBinding

class BarTextView : ConstraintLayout {

    private val binding: BarTextViewBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        // Passing this as the parent attaches the inflated layout directly, and the returned root
        // is this view, which the binding then binds.
        val root = LayoutInflater.from(context).inflate(R.layout.bar_text_view, this)
        binding = BarTextViewBinding.bind(root)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {

        // Attributes are applied only through this constructor; the three-argument path leaves
        // whatever the layout itself defines.
        context.obtainStyledAttributes(attrs, R.styleable.BarTextView).apply {
            setBarColor(getResourceId(R.styleable.BarTextView_btv_barColor, R.color.appCherryRed))
            setTitle(getResourceId(R.styleable.BarTextView_btv_title, R.string.blank))
            setTitleAppearance(getResourceId(R.styleable.BarTextView_btv_titleAppearance, R.style.Text16_Black_Bold))
            recycle()
        }
    }

    fun setBarColor(@ColorRes color: Int) = binding.vRedBar.setCardBackgroundColor(ContextCompat.getColor(context, color))

    fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))

    fun setTitleAppearance(style: Int) {
        TextViewCompat.setTextAppearance(binding.tvRedBarTitle, style)
    }

    /**
     * An empty value leaves the current text in place, so this method cannot clear the title.
     */
    fun setTitle(value: String) {
        if (value.isNotEmpty()) {
            binding.tvRedBarTitle.text = value
        }
    }
}
