/*
 * Builds a labeled switch from layout_switch, with a title, an "on" label, an "off" label and a
 * background color. Styled attributes set the texts and background, and the defaults are
 * R.string.blank and appWhite. Exactly one of the on and off labels is shown to match the checked
 * state. updateLabels does this, and both setSwitchState and the listener from setSwitch call it.
 * Until setSwitch is called, a user toggle does not refresh the labels.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrifen.app.R
import com.zenrifen.app.databinding.LayoutSwitchBinding
import com.zenrifen.core.util.invisible
import com.zenrifen.core.util.show

class CustomSwitch : ConstraintLayout {

    private val binding: LayoutSwitchBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, DEFAULT_VALUE) {
        // Inflated without attaching and then added explicitly, so the binding is bound to the
        // layout's own root view rather than to this container.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_switch, this, false)
        addView(root)
        binding = LayoutSwitchBinding.bind(root)
    }

    /**
     * Attributes are applied only through this constructor; the three-argument path keeps the
     * layout's own texts and background.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, DEFAULT_VALUE) {

        context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch).apply {

            setTitle(getResourceId(R.styleable.CustomSwitch_cs_title, R.string.blank))
            setTextOn(getResourceId(R.styleable.CustomSwitch_cs_textOn, R.string.blank))
            setTextOff(getResourceId(R.styleable.CustomSwitch_cs_textOff, R.string.blank))
            setBackGroundColor(getResourceId(R.styleable.CustomSwitch_cs_background, R.color.appWhite))

            recycle()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Takes a string resource id, not a string, and resolves it through the context.
     */
    fun setTitle(title: Int) = binding.tvLabel.setText(context.getString(title))

    private fun setBackGroundColor(@ColorRes color: Int) = binding.layout.setBackgroundColor(ContextCompat.getColor(context, color))

    private fun setTextOff(text: Int) = binding.tvOff.setText(context.getString(text))

    private fun setTextOn(text: Int) = binding.tvOn.setText(context.getString(text))

    /**
     * Each call replaces the previous listener. The block gets no arguments and runs before the
     * labels update, so it should read getSwitchState to learn the new position.
     */
    fun setSwitch(block: () -> Unit) {
        binding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            block.invoke()
            updateLabels()
        }
    }

    /**
     * Checked shows tvOn and makes tvOff invisible, and unchecked does the reverse, so only one
     * label is visible at a time.
     */
    fun updateLabels() {
        if (getSwitchState()) {
            binding.apply {
                tvOn.show()
                tvOff.invisible()
            }
        } else {
            binding.apply {
                tvOn.invisible()
                tvOff.show()
            }
        }
    }

    fun setSwitchState(isOn: Boolean) {
        binding.btnSwitch.isChecked = isOn
        updateLabels()
    }

    fun getSwitchState(): Boolean {
        return binding.btnSwitch.isChecked
    }
}
