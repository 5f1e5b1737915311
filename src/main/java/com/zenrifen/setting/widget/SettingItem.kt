/*
 * A settings row view that inflates its own layout as a single child, binds the required child
 * views by hand and shows a title, an optional detail text, an optional icon and a divider.
 * Construction runs in a fixed order: the init block inflates the layout and fills binding first,
 * then the two-argument constructor reads the XML attributes and passes each one through the
 * public setters. Those setters are also the runtime API. Each one only shows, hides or fills the
 * views held by binding.
 */
package com.zenrifen.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import ui.binding2.SettingItemBinding

/**
 * The three-argument constructor is the primary one. Only the two-argument constructor reads
 * attributes, so a view built with three arguments keeps the layout's own defaults.
 */
class SettingItem(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned exactly once in init, and every setter reads it, so no setter can run before it is
     * set.
     */
    private val binding: SettingItemBinding

    init {
        // attachToRoot is false, so inflate returns the layout's own root rather than this, and
        // addView then nests that root as the only child of this ConstraintLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this, false)
        addView(root)

        // Binds the inflated layout, failing on the first required child view that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivIcon)
            ?: throw missingView(R.id.ivIcon)
        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivNext)
            ?: throw missingView(R.id.ivNext)
        ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.layoutDetail)
            ?: throw missingView(R.id.layoutDetail)
        val tvMenuDetail = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvMenuDetail)
            ?: throw missingView(R.id.tvMenuDetail)
        val tvMenuTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvMenuTitle)
            ?: throw missingView(R.id.tvMenuTitle)
        val vDivider = ViewBindings.findChildViewById<View>(root, R.id.vDivider)
            ?: throw missingView(R.id.vDivider)

        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException here.
        binding = SettingItemBinding(root as ConstraintLayout, ivIcon, tvMenuDetail, tvMenuTitle, vDivider)
    }

    /**
     * The init block has already run when this body starts, so the setters below can use binding.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.SettingItem)

        // Indices of the attributes within R.styleable.SettingItem
        setTitle(typedArray.getResourceId(3, R.string.blank))
        // If the attribute is absent, the title falls back to the Text16_White_Bold style.
        setTitleAppearance(typedArray.getResourceId(4, R.style.Text16_White_Bold))
        setDetail(typedArray.getResourceId(0, R.string.blank))
        // A missing icon attribute yields 0, and setIcon treats 0 as "no icon" and hides the
        // image.
        setIcon(typedArray.getResourceId(1, 0))
        // The divider is shown unless the attribute is explicitly false.
        setShowLine(typedArray.getBoolean(2, true))

        typedArray.recycle()
    }

    fun setDetail(@StringRes detail: Int) {
        setDetail(context.getString(detail))
    }

    /**
     * An empty string hides the detail view. Any other string shows it and replaces its text.
     */
    fun setDetail(detail: String) {
        val isVisible = detail.isNotEmpty()
        with(binding) {
            if (isVisible) {
                tvMenuDetail.show()
                tvMenuDetail.text = detail
            } else {
                tvMenuDetail.hide()
            }
        }
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    /**
     * Unlike setDetail, an empty title never hides the view; the previous text is simply left in
     * place.
     */
    fun setTitle(title: String) {
        val isVisible = title.isNotEmpty()
        with(binding) {
            if (isVisible) {
                tvMenuTitle.text = title
            }
        }
    }

    fun setTitleAppearance(id: Int) {
        binding.tvMenuTitle.setTextAppearance(id)
    }

    fun setShowLine(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                vDivider.show()
            } else {
                vDivider.hide()
            }
        }
    }

    /**
     * 0 hides the icon view. Any other id is loaded into it, and then it is shown.
     */
    fun setIcon(@DrawableRes id: Int) {
        with(binding) {
            if (id != 0) {
                ivIcon.setImageResource(id)
                ivIcon.show()
            } else {
                ivIcon.hide()
            }
        }
    }

}
