/*
 * Inflates a status layout with an icon and a text line into this ConstraintLayout, binds both
 * children by hand and fills them from XML attributes or from public setters. The two-argument
 * constructor delegates to the three-argument one first, so the binding exists before any
 * attribute is applied. A zero icon id or an empty text leaves the current content unchanged.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SlipSnackBarBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.show

class SnackBarSaveSlipView : ConstraintLayout {

    val binding: SlipSnackBarBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, 0) {

        // Inflating with attachToRoot false and then calling addView makes the layout's root a
        // single child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_slip_snack_bar, this, false)
        addView(view)

        // Bind the child views, failing like a generated binding when one is missing
        val ivIconStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIconStatus)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivIconStatus)
            )
        val tvStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvStatus)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvStatus)
            )
        // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = SlipSnackBarBinding(view as ConstraintLayout, ivIconStatus, tvStatus)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.SnackBarSaveSlipView)

        // An icon id of 0 means no icon.
        setSnackBarIcon(array.getResourceId(R.styleable.SnackBarSaveSlipView_sbs_icon, 0))
        // If the resolved string is empty, setSnackBarText keeps whatever text the layout already
        // holds.
        setSnackBarText(array.getResourceId(R.styleable.SnackBarSaveSlipView_sbs_text, R.string.blank))
        // The typed array is released only after both attributes have been read.
        array.recycle()
    }

    private fun setSnackBarIcon(@DrawableRes icon: Int) = binding.run {
        if (icon != 0) {
            ivIconStatus.setImageResource(icon)
            ivIconStatus.show()
        }
    }

    private fun setSnackBarText(@StringRes title: Int) = binding.run {
        val text = context.getString(title)
        if (text.isNotEmpty()) tvStatus.text = text
    }

    /**
     * With a zero id the icon is left as it was, and this method never hides it.
     */
    fun setIcon(@DrawableRes icon: Int) = binding.run {
        if (icon != 0) {
            ivIconStatus.setImageResource(icon)
            ivIconStatus.show()
        }
    }

    /**
     * An empty value keeps the previous text, so this call cannot clear the label.
     */
    fun setText(value: String) = binding.run { if (value.isNotEmpty()) tvStatus.text = value }

}
