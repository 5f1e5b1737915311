/*
 * A slider listener that, unless the toggle view is mid-update, snaps the slider with
 * applySliderValue and truncates the value with truncateToThousands. When the value exceeds
 * amountLimit, it raises the first section's slider to match.
 */
package com.zenrifen.spendingcontrol.witget

import com.google.android.material.slider.Slider

class AmountLimitChangeListener(
    private val toggleView: ToggleSliderTextView,
    private val sliderIndex: Int,
    private val rowIndex: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        var adjustedValue = value
        if (!toggleView.isUpdating) {
            ToggleSliderTextView.applySliderValue(slider, sliderIndex)
            // While isUpdating is set, the raw slider value is compared instead.
            adjustedValue = ToggleSliderTextView.truncateToThousands(adjustedValue).toFloat()
        }

        // The first slider's limit listener, the one setLimits added
        val listener = toggleView.limitListeners[0].second
        if (adjustedValue > toggleView.amountLimit) {
            // Update the other slider without triggering its listener
            toggleView.binding.firstSection.slider.removeOnChangeListener(listener)
            toggleView.binding.firstSection.slider.value = adjustedValue
            // Reattached straight away, so the user's later drags on that slider are still
            // handled.
            toggleView.binding.firstSection.slider.addOnChangeListener(listener)
        }
    }
}
