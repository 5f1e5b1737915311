/*
 * A settings row view with a switch, a label, an optional sub-label and an optional error line,
 * built in the same order as the plain settings row. The init block inflates the layout and binds
 * five required children. The two-argument constructor then feeds the XML attributes through the
 * setters. setError does more than set text: it also resets the padding of the sub-label and the
 * label container, so the spacing follows whether an error is showing. The switch state is exposed
 * through toggle, and its callback is set with setToggleClick.
 */
package com.zenrifen.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.ui.ToggleChangeListener
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import ui.binding2.ToggleItemBinding

/**
 * Only the two-argument constructor applies XML attributes; the three-argument path skips them.
 */
class ToggleItem(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ToggleItemBinding

    init {
        // Inflated without attaching, then added, so the layout root becomes the only child of
        // this view.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_setting_toggle, this, false)
        addView(root)

        // Binds the inflated layout, failing on the first required child view that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val layoutLabel = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.layoutLabel)
            ?: throw missingView(R.id.layoutLabel)
        val swToggle = ViewBindings.findChildViewById<SwitchCompat>(root, R.id.swToggle)
            ?: throw missingView(R.id.swToggle)
        val tvError = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvError)
            ?: throw missingView(R.id.tvError)
        val tvLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvLabel)
            ?: throw missingView(R.id.tvLabel)
        val tvSubLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvSubLabel)
            ?: throw missingView(R.id.tvSubLabel)

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ToggleItemBinding(root as ConstraintLayout, layoutLabel, swToggle, tvError, tvLabel, tvSubLabel)
    }

    /**
     * binding is already filled by init when this body runs.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ToggleItem)

        // Indices of the attributes within R.styleable.ToggleItem
        setLabel(typedArray.getResourceId(1, R.string.blank))
        setSubLabel(typedArray.getResourceId(2, R.string.blank))
        // Calling setError here always sets the label padding once at creation, to either the
        // error spacing or the normal spacing.
        setError(typedArray.getResourceId(0, R.string.blank))

        typedArray.recycle()
    }

    fun setLabel(@StringRes title: Int) {
        setLabel(context.getString(title))
    }

    /**
     * An empty label leaves the existing text unchanged and never hides the view.
     */
    fun setLabel(title: String) {
        val isVisible = title.isNotEmpty()
        with(binding) {
            if (isVisible) {
                tvLabel.text = title
            }
        }
    }

    fun setSubLabel(@StringRes detail: Int) {
        setSubLabel(context.getString(detail))
    }

    /**
     * An empty string hides the sub-label; a non-empty one shows it with that text.
     */
    fun setSubLabel(detail: String) {
        val isVisible = detail.isNotEmpty()
        with(binding) {
            if (isVisible) {
                tvSubLabel.show()
                tvSubLabel.text = detail
            } else {
                tvSubLabel.hide()
            }
        }
    }

    fun setError(@StringRes detail: Int) {
        setError(context.getString(detail))
    }

    /**
     * With an error, the sub-label's top padding becomes default_12 and the label container gets
     * default_16 at the start and default_12 at top and bottom. Clearing the error uses default_8
     * in place of each default_12. Each call overwrites all four padding values, so any left,
     * right or bottom padding the layout gave the sub-label is replaced with 0.
     */
    fun setError(detail: String) {
        val isVisible = detail.isNotEmpty()
        with(binding) {
            if (isVisible) {
                tvError.show()
                tvError.text = detail
                tvSubLabel.setPadding(0, resources.getDimensionPixelSize(R.dimen.default_12), 0, 0)
                layoutLabel.setPadding(resources.getDimensionPixelSize(R.dimen.default_16), resources.getDimensionPixelSize(R.dimen.default_12), 0, resources.getDimensionPixelSize(R.dimen.default_12))
            } else {
                tvError.hide()
                tvSubLabel.setPadding(0, resources.getDimensionPixelSize(R.dimen.default_8), 0, 0)
                layoutLabel.setPadding(resources.getDimensionPixelSize(R.dimen.default_16), resources.getDimensionPixelSize(R.dimen.default_8), 0, resources.getDimensionPixelSize(R.dimen.default_8))
            }
        }
    }

    /**
     * Replaces any earlier listener. With no argument, the callback does nothing.
     */
    fun setToggleClick(onClick: () -> Unit = {}) {
        binding.swToggle.setOnCheckedChangeListener(ToggleChangeListener(onClick, -1))
    }

    fun setToggleEnable(enable: Boolean) {
        binding.swToggle.isEnabled = enable
    }

    /**
     * Holds no state of its own. Reads and writes go straight to the switch, and a write that
     * changes the state also reaches the listener set by setToggleClick.
     */
    var toggle: Boolean
        get() = binding.swToggle.isChecked
        set(value) {
            binding.swToggle.isChecked = value
        }

    companion object {
        const val defaultFlag = 0
    }
}
