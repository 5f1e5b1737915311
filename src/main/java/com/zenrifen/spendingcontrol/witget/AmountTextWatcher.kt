package com.zenrifen.spendingcontrol.witget

import android.text.Editable
import android.text.TextWatcher
import com.zenrifen.core.util.FormatUtils
import app.viewbinding.SliderInputBinding

class AmountTextWatcher(
    private val sliderInput: SliderInputBinding
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // no-op
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // no-op
    }

    /**
     * Every edit rewrites the field. The watcher detaches itself first so its own setText does not
     * re-enter here. Input that does not parse as a whole number clears the field.
     */
    override fun afterTextChanged(s: Editable?) = with(sliderInput) {
        val number = s.toString().replace(",", "").toIntOrNull()
        val formatted = if (number != null) FormatUtils.formatInteger(number) else ""

        tvAmount.removeTextChangedListener(this@AmountTextWatcher)
        tvAmount.setText(formatted)

        // 一律游標放到最後
        tvAmount.setSelection(tvAmount.text.toString().length)
        tvAmount.addTextChangedListener(this@AmountTextWatcher)
    }
}
