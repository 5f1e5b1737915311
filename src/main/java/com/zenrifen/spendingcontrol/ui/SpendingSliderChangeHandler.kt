/*
 * Reacts to slider moves in two modes chosen by selector. With 0 it refreshes a limit slider's
 * amount label on NewSpendingControlActivity. It enables the confirm button only when at least one
 * limit differs from its stored value and no label shows the SPDCT_016 string. Any other selector
 * rewrites a ToggleSliderTextView's amount text and notifies its dataChangeListener.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.KeyEvent
import com.google.android.material.slider.Slider
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView
import app.viewbinding.SliderAmountBinding as LimitSliderBinding
import app.viewbinding.SliderInputBinding as ToggleSliderTextViewBinding
import kotlin.Pair

class SpendingSliderChangeHandler(
    val state: Any,
    val host: KeyEvent.Callback,
    val selector: Int
) : Slider.OnChangeListener {

    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        when (selector) {
            0 -> {
                val pair = state as Pair<*, *>
                val activity = host as NewSpendingControlActivity
                val binding = activity.binding

                (pair.first as LimitSliderBinding).tvAmount.text = FormatUtils.formatInteger(value.toInt())

                // A limit counts as unchanged when its slider still shows the stored value
                val lowerLimitUnchanged = activity.ctlSpending?.singleLimit?.let {
                    // A missing stored limit, or one that is not a number, counts as changed;
                    // stored "500" with the slider at 500.0 counts as unchanged.
                    binding.singleLimit.slider.value.toInt() == it.toIntOrNull()
                } ?: false
                val cnpLimitUnchanged = activity.cnpSpending?.amountLimit?.let {
                    binding.amountLimitCnp.slider.value.toInt() == it.toIntOrNull()
                } ?: false
                val upperLimitUnchanged = activity.ctlSpending?.amountLimit?.let {
                    binding.amountLimitCtl.slider.value.toInt() == it.toIntOrNull()
                } ?: false
                val allUnchanged = lowerLimitUnchanged && cnpLimitUnchanged && upperLimitUnchanged

                val isEmpty = listOf<CharSequence?>(
                    binding.singleLimit.tvAmount.text,
                    binding.amountLimitCnp.tvAmount.text,
                    binding.amountLimitCtl.tvAmount.text
                ).contains(activity.getString(R.string.SPDCT_016))

                // Example: with all three sliders at their stored values the button is disabled,
                // even when every label is filled.
                binding.btConfirm.isEnabled = !(allUnchanged || isEmpty)
            }

            else -> {
                // Here state must be the toggle view's binding and host the view itself, or the
                // casts throw.
                val binding = state as ToggleSliderTextViewBinding
                val view = host as ToggleSliderTextView

                binding.tvAmount.setText(FormatUtils.formatInteger(value.toInt()))
                view.dataChangeListener?.invoke()
            }
        }
    }
}
