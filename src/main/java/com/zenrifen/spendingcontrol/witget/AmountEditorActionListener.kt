/*
 * Commits a typed amount when the keyboard's Done action fires: it drops focus, parses the field's
 * text, and hands the number to the toggle view to clamp.
 */
package com.zenrifen.spendingcontrol.witget

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.viewbinding.SliderInputBinding
import com.zenrifen.core.extension.stripCommas

class AmountEditorActionListener(private val amountInput: AppCompatEditText,
    private val toggleView: ToggleSliderTextView,
    private val binding: SliderInputBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            amountInput.clearFocus()
            // Empty text, non-numeric text or a number beyond Int range becomes 0. For example,
            // "12,500" becomes 12500 after stripCommas.
            val value = binding.tvAmount.text?.toString()?.stripCommas()?.toIntOrNull() ?: 0
            toggleView.setClampedValue(binding, value)
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false
    }
}
