package com.zenrifen.spendingcontrol.ui

import com.google.android.material.slider.Slider

class MaxLimitSliderListener(
    val activity: NewSpendingControlActivity
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        with(activity) {
            // A missing or non-numeric stored lower limit bounds the slider at 0.
            val bound = ctlSpending?.singleLimit?.toIntOrNull() ?: 0
            slider.adjustSlider(bound)

            // Push the upper slider up when the lower one passes it
            val current = binding.amountLimitCtl
            if (value > current.slider.value) {
                // Detached while the value is pushed so this write does not trigger
                // ctlLimitListener, then reattached.
                current.slider.removeOnChangeListener(ctlLimitListener)
                current.slider.value = formatSliderValue(value).toFloat()
                current.slider.addOnChangeListener(ctlLimitListener)
            }
        }
    }
}
