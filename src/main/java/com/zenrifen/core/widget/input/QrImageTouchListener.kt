package com.zenrifen.core.widget.input

import android.text.Editable
import android.text.TextWatcher
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2

/**
 * TextWatcher that rewrites the edit field with the formatted number and emits onValueChanged.
 */
class QrImageTouchListener(val inputView: PointsTransferInputView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val rawValue = v_2.g0(s.toString())
        // A null result leaves the field empty.
        val formattedValueTxt = if (rawValue != null) v_2.h(rawValue) else ""

        // The watcher is detached while the field is rewritten, or setText would call
        // afterTextChanged again and loop.
        inputView.binding.editText.removeTextChangedListener(this)
        inputView.binding.editText.setText(formattedValueTxt)

        inputView.onValueChanged?.invoke(formattedValueTxt)

        // Moves the cursor to the end of the replaced text.
        inputView.binding.editText.setSelection(inputView.binding.editText.text.toString().length)
        inputView.binding.editText.addTextChangedListener(this)
    }
}
