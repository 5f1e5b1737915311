/*
 * Mirrors the amount-limit listener in the other direction. Unless the toggle view is mid-update,
 * it snaps and truncates the slider value; when that value falls below singleLimit, it lowers the
 * second section's slider to match.
 */
package com.zenrifen.spendingcontrol.witget

import com.google.android.material.slider.Slider

class SingleLimitChangeListener(
    private val toggleView: ToggleSliderTextView,
    private val sliderIndex: Int,
    private val rowIndex: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        var adjustedValue = value
        if (!toggleView.isUpdating) {
            ToggleSliderTextView.applySliderValue(slider, sliderIndex)
            // While isUpdating is set, this step is skipped and the unadjusted value is compared.
            adjustedValue = ToggleSliderTextView.truncateToThousands(adjustedValue).toFloat()
        }

        // The second slider's limit listener, the one setLimits added
        val listener = toggleView.limitListeners[1].second
        if (adjustedValue < toggleView.singleLimit) {
            // Update the other slider without triggering its listener
            toggleView.binding.secondSection.slider.removeOnChangeListener(listener)
            toggleView.binding.secondSection.slider.value = adjustedValue
            // Restored immediately so user input on the second slider still triggers it.
            toggleView.binding.secondSection.slider.addOnChangeListener(listener)
        }
    }
}
