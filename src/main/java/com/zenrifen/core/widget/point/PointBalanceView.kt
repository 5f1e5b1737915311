/*
 * Shows a points balance as three text views (label, amount and unit) inflated from a layout into
 * this ConstraintLayout. The three-argument constructor builds the binding, and the two-argument
 * constructor, used from XML, then applies title, amount and unit from styled attributes. The
 * string-resource setters resolve their text and pass non-empty values to the String setters,
 * which write the bound views.
 */
package com.zenrifen.core.widget.point

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PointBalanceViewBinding
import com.zenrifen.app.R

class PointBalanceView : ConstraintLayout {
    @JvmField
    val binding: PointBalanceViewBinding

    /**
     * Inflates without attaching so the root can be added explicitly, then finds each child by ID.
     * A missing child throws NullPointerException naming the resource, so a built binding holds
     * all three views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.point_balance_view, this, false)
        addView(view)
        val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPointsLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvPointsLabel)
            )
        val unit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPointsUnit)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvPointsUnit)
            )
        val amount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPointsValue)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvPointsValue)
            )
        // The cast requires the layout's top element to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        binding = PointBalanceViewBinding(view as ConstraintLayout, label, unit, amount)
    }

    /**
     * Only this constructor reads attributes. It runs after the delegated constructor has built
     * binding, so the setters can write to it. Unset attributes fall back to PRN_002, blank and
     * PRN_003.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.PointBalanceView
        )
        setTitle(arr.getResourceId(R.styleable.PointBalanceView_pbv_title, R.string.PRN_002))
        setAmount(arr.getResourceId(R.styleable.PointBalanceView_pbv_amount, R.string.blank))
        setUnit(arr.getResourceId(R.styleable.PointBalanceView_pbv_unit, R.string.PRN_003))

        // Recycled only after all three reads, because the TypedArray must not be used once
        // recycled.
        arr.recycle()
    }

    fun setTitle(@StringRes resId: Int) {
        val value = context.getString(resId)
        // An empty resolved string keeps the current text rather than clearing it. The other two
        // resource setters do the same.
        if (value.isNotEmpty()) {
            setTitle(value)
        }
    }

    fun setAmount(@StringRes resId: Int) {
        val value = context.getString(resId)
        if (value.isNotEmpty()) {
            setAmount(value)
        }
    }

    fun setUnit(@StringRes resId: Int) {
        val value = context.getString(resId)
        if (value.isNotEmpty()) {
            setUnit(value)
        }
    }

    fun setTitle(value: String) {
        binding.tvPointsLabel.text = value
    }

    fun setAmount(value: String) {
        binding.tvPointsValue.text = value
    }

    fun setUnit(value: String) {
        binding.tvPointsUnit.text = value
    }
}
