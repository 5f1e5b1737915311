package com.zenrifen.spendingcontrol.ui

import com.google.android.material.slider.Slider

class MaxLimitSliderListener(
    val activity: NewSpendingControlActivity
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        with(activity) {
            // A missing or non-numeric stored lower limit bounds the slider at 0.
            val bound = ctlControl?.lowerLimit?.toIntOrNull() ?: 0
            updateSliderState(slider, bound)

            // Push the upper slider up when the lower one passes it
            val current = getBinding().upperLimitLayout
            if (value > current.slider.value) {
                // Detached while the value is pushed so this write does not trigger
                // upperLimitListener, then reattached.
                current.slider.removeOnChangeListener(upperLimitListener)
                current.slider.value = formatSliderValue(value).toFloat()
                current.slider.addOnChangeListener(upperLimitListener)
            }
        }
    }
}
