/*
 * A compound view that inflates its binding layout into itself and, when built from XML, reads a
 * label string resource and an icon drawable resource from its styleable attributes and applies
 * them. The icon view is set and shown only when an icon resource is given. The title keeps the
 * layout's own text whenever the resolved string is empty. A separate "new" marker can be shown or
 * hidden at any time.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import databinding.CustomImageTitleButtonBinding

class ImageTitleButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Property initializers run as part of the primary constructor, so the layout is already
     * inflated when the secondary constructor body calls setTitle and setIcon.
     */
    val binding: CustomImageTitleButtonBinding =
        CustomImageTitleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTitleButton)

        // When the attribute is absent, R.string.blank is used; if that resolves to empty text,
        // setTitle leaves the layout's text unchanged.
        val labelResId =
            typedArray.getResourceId(R.styleable.ImageTitleButton_itb_label, R.string.blank)
        // A resource id of 0 means no icon was given, and setIcon skips it.
        val iconResId = typedArray.getResourceId(R.styleable.ImageTitleButton_itb_icon, 0)

        setTitle(labelResId)
        setIcon(iconResId)

        typedArray.recycle()
    }

    private fun setIcon(@DrawableRes drawableResId: Int) {
        // With id 0 the icon view is left in its layout state, and show() is never called for it.
        if (drawableResId != 0) {
            binding.ivIcon.setImageResource(drawableResId)
            binding.ivIcon.show()
        }
    }

    fun setShowNewMenu(isShow: Boolean) {
        if (isShow) {
            binding.txtNew.show()
        } else {
            binding.txtNew.hide()
        }
    }

    fun setTitle(@StringRes labelRes: Int) {
        val text = context.getString(labelRes)
        setTitle(text)
    }

    fun setTitle(text: String) {
        // An empty string is ignored, so this method cannot clear an existing title.
        if (text.isNotEmpty()) {
            binding.tvTitle.text = text
        }
    }
}
