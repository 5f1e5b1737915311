/*
 * Shows a status icon, a status line and a reference code, inflated from layout_slip_ref_code and
 * configured from the HeaderSlipView styleable. The three-argument constructor builds the view
 * binding and fails on a missing view. The two-argument one delegates first, then routes attribute
 * resources through private setters that write only non-empty strings or non-zero icons. The
 * public setters let callers change the status and reference text later.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.show
import app.databinding.HeaderSlipViewBinding

class HeaderSlipView : ConstraintLayout {
    val binding: HeaderSlipViewBinding

    constructor(context: Context, attributeset: AttributeSet) : this(context, attributeset, 0) {
        // Binding is ready here because the delegated constructor has already run.
        val array = context.obtainStyledAttributes(attributeset, R.styleable.HeaderSlipView)

        // Icon
        setIcon(array.getResourceId(R.styleable.HeaderSlipView_hsv_icon, 0))

        // Status text
        setStatusText(array.getResourceId(R.styleable.HeaderSlipView_hsv_status, R.string.blank))

        // Ref-Code
        setRefCode(array.getResourceId(R.styleable.HeaderSlipView_hsv_refcode, R.string.blank))

        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_slip_ref_code, this, false)
        addView(root)

        // Bind the inflated layout, failing on the first missing view
        var missingId = R.id.ivIconStatus
        var bound: HeaderSlipViewBinding? = null
        val ivIconStatus = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivIconStatus)
        if (ivIconStatus != null) {
            missingId = R.id.ivKTCLogo
            // ivKTCLogo must be present for binding to succeed but is not kept in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivKTCLogo) != null) {
                missingId = R.id.tvRefCode
                val tvRefCode = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvRefCode)
                if (tvRefCode != null) {
                    missingId = R.id.tvStatus
                    val tvStatus = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvStatus)
                    if (tvStatus != null) {
                        bound = HeaderSlipViewBinding(root as ConstraintLayout, ivIconStatus, tvRefCode, tvStatus)
                    }
                }
            }
        }
        // missingId names the first lookup that failed, e.g. R.id.tvRefCode when that view is
        // absent.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    private fun setIcon(@DrawableRes iconResource: Int) {
        // A 0 id leaves both the image and the view's visibility as the layout set them.
        if (iconResource != 0) {
            binding.ivIconStatus.setImageResource(iconResource)
            binding.ivIconStatus.show()
        }
    }

    private fun setStatusText(@StringRes statusText: Int) {
        val labelStatus = context.getString(statusText)

        // Delegates to the public String overload only for non-empty text, so otherwise the
        // layout's text stays.
        if (labelStatus.isNotEmpty()) {
            setStatusText(labelStatus)
        }
    }

    private fun setRefCode(@StringRes refCodeResource: Int) {
        val labelRefCode = context.getString(refCodeResource)

        if (labelRefCode.isNotEmpty()) {
            setRefCodeText(labelRefCode)
        }
    }

    fun setStatusText(statusText: String) {
        // Writes unconditionally, so an empty string clears the status; the reference-code setter
        // below behaves the same.
        binding.tvStatus.text = statusText
    }

    fun setRefCodeText(refCode: String) {
        binding.tvRefCode.text = refCode
    }
}
