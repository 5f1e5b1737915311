/*
 * Keeps the credit-amount slider on whole thousands, except when it sits exactly at the activity's
 * maxLorleMex, and has the activity refresh its continue button after each change.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import com.google.android.material.slider.Slider
import java.math.BigDecimal

/**
 * Change listener for [Slider] in [CreateTemporaryCreditActivity].
 */
class AmountSliderChangeListener(
    val activity: CreateTemporaryCreditActivity,
    val slider: Slider
) : Slider.OnChangeListener {
    override fun onValueChange(source: Slider, value: Float, fromUser: Boolean) {
        if (slider.value != activity.maxLorleMex.toFloat()) {
            // Round the thumb position down to a multiple of 1000.
            val amount = BigDecimal(slider.value.toString())
            val subAmount = BigDecimal(slider.value.toString()).remainder(
                BigDecimal.valueOf(1000)
            )

            // Example: 12345.0 leaves remainder 345.0 and becomes 12000.0; the maximum is exempt,
            // so a max like 12500 stays selectable.
            slider.value = amount.subtract(subAmount).toString().toFloat()

        }
        activity.updateContinueButton()
    }
}
