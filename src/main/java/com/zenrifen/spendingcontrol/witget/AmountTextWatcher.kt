package com.zenrifen.spendingcontrol.witget

import android.text.Editable
import android.text.TextWatcher
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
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
     * re-enter here. Input that v_2.g0 returns null for clears the field.
     */
    override fun afterTextChanged(s: Editable?) = with(sliderInput) {
        val number = v_2.g0(s.toString())
        val formatted = if (number != null) v_2.h(number) else ""

        amountInput.removeTextChangedListener(this@AmountTextWatcher)
        amountInput.setText(formatted)

        // 一律游標放到最後
        amountInput.setSelection(amountInput.text.toString().length)
        amountInput.addTextChangedListener(this@AmountTextWatcher)
    }
}
