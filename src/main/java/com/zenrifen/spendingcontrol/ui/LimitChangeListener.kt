package com.zenrifen.spendingcontrol.ui

import com.google.android.material.slider.Slider

/**
 * kind 0 bounds the slider by the stored CTL upper limit; any other kind uses the stored CNP upper
 * limit. A missing or non-numeric limit becomes 0.
 */
class MinLimitSliderListener(
    val activity: NewSpendingControlActivity,
    val kind: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        with(activity) {
            when (kind) {
                0 -> {
                    val bound = ctlSpending?.amountLimit?.toIntOrNull() ?: 0
                    slider.adjustSlider(bound)

                    // Keep the lower slider from exceeding the upper one
                    val current = binding.singleLimit
                    if (value < current.slider.value) {
                        // Detached while the value is written so this change does not trigger
                        // singleLimitListener, then reattached.
                        current.slider.removeOnChangeListener(singleLimitListener)
                        current.slider.value = formatSliderValue(value).toFloat()
                        current.slider.addOnChangeListener(singleLimitListener)
                    }
                }
                else -> {
                    val bound = cnpSpending?.amountLimit?.toIntOrNull() ?: 0
                    slider.adjustSlider(bound)
                }
            }
        }
    }
}
