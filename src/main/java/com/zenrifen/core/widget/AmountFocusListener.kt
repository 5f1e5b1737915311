package com.zenrifen.core.widget

import android.view.View

import com.zenrifen.app.R
import com.zenrifen.core.extension.stripCommas

import app.databinding.EditFormBinding
import com.zenrifen.core.util.FormatUtils

/**
 * A custom implementation of [View.OnFocusChangeListener] for handling focus events
 * on an [AmountEditText]. Handles updating the background drawable based on focus state.
 *
 * @param editText The custom [AmountEditText] whose focus changes will be handled.
 */
class AmountFocusListener(
    private val editText: AmountEditText,
    private val trimDecimals: Boolean,
    private val maxValue: Double,
    private val wholeNumbers: Boolean
) : View.OnFocusChangeListener {

    /**
     * Called when the focus of the [AmountEditText] changes.
     *
     * @param view The view whose focus state changed.
     * @param hasFocus True if the view has gained focus, or false if it has lost focus.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val binding: EditFormBinding = editText.binding

        if (hasFocus) {
            binding.input.background = editText.context.getDrawable(R.drawable.bg_edit_text_focus )
            val input = binding.input
            // With trimDecimals, or a value of "0.0", the field is cleared for fresh entry;
            // otherwise commas and ".00" are removed for editing, e.g. "1,250.00" becomes "1250".
            if (!trimDecimals && input.text.toString() != "0.0") {
                val extractValue = input.text.toString().stripCommas().replace(".00", "")
                input.setText(extractValue)
            }
            else {
                input.setText("")
            }
            input.isCursorVisible = true
        } else {
            binding.input.background = editText.context.getDrawable(R.drawable.bg_edit_text)
            val input = binding.input
            input.isCursorVisible = false
            // Runs only when there is text; an empty field leaves the error visibility as it was.
            input.takeIf { !input.text.isNullOrEmpty() }?.run {
                var result = input.text.toString().stripCommas()

	            if (result.contains(".")) {
		            result = result.substringBefore(".")
	            }

                val text: String? = result;
                val textAsIntValue = text?.toDoubleOrNull()
                
                // toInt() truncates; with wholeNumbers 1250.0 gives "1250", otherwise "1250.00". A
                // non-numeric result is left unchanged.
                textAsIntValue?.let {
	                result = if (wholeNumbers) {
		                it.toInt().toString()
	                } else {
		                it.toInt().toString() + ".00"
	                }
                }

                // Show the error if the amount exceeds the maximum value.
                input.setText(FormatUtils.formatNumber(result))
                // Checked against the formatted result, so "1250.00" compares as 1250.0 with
                // maxValue.
                val hasExceeded = (result.toDoubleOrNull() ?: 0.0) > maxValue
                binding.firstText.visibility = if (hasExceeded) View.VISIBLE else View.GONE
            }
        }
    }
}
