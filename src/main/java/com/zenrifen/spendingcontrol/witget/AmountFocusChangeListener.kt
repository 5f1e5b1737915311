/*
 * Switches the amount field between an editing look and an idle look as focus changes. On losing
 * focus it also parses the text and passes it to the toggle view to clamp, the same way the Done
 * action does.
 */
package com.zenrifen.spendingcontrol.witget

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zenrifen.app.R
import app.viewbinding.SliderInputBinding
import com.zenrifen.core.extension.stripCommas

class AmountFocusChangeListener(
    private val amountInput: AppCompatEditText,
    private val toggleView: ToggleSliderTextView,
    private val binding: SliderInputBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Losing focus hides the cursor, commits the value and restores the normal background.
            // Empty or unparseable text commits 0.
            amountInput.isCursorVisible = false
            val value = binding.tvAmount.text?.toString()?.stripCommas()?.toIntOrNull() ?: 0
            toggleView.setClampedValue(binding, value)
            amountInput.background = amountInput.context.getDrawable(R.drawable.bg_edit_text)
        } else {
            // Gaining focus only changes the look; the value is left as typed.
            amountInput.isCursorVisible = true
            amountInput.background = amountInput.context.getDrawable(R.drawable.bg_edit_text_focus)
        }
    }
}
