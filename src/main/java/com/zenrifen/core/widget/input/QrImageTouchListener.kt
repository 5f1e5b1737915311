/*
 * Keeps the input view's edit field showing the formatted integer of whatever is typed, and passes
 * that formatted text to the view's onValueChanged callback after each edit.
 */
package com.zenrifen.core.widget.input

import android.text.Editable
import android.text.TextWatcher
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.FormatUtils

/**
 * TextWatcher that rewrites the edit field with the formatted number and emits onValueChanged.
 */
class QrImageTouchListener(val inputView: PointsTransferInputView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // After stripCommas, any text toIntOrNull cannot parse, such as empty text or a value past
        // Int range, clears the field.
        val rawValue = s.toString().stripCommas().toIntOrNull()
        val formattedValueTxt = if (rawValue != null) FormatUtils.formatInteger(rawValue) else ""

        // Detached while setText runs so this rewrite does not re-enter afterTextChanged.
        inputView.binding.edtInput.removeTextChangedListener(this)
        inputView.binding.edtInput.setText(formattedValueTxt)

        inputView.onValueChanged?.invoke(formattedValueTxt)

        // Moves the cursor to the end of the rewritten text.
        inputView.binding.edtInput.setSelection(inputView.binding.edtInput.text.toString().length)
        inputView.binding.edtInput.addTextChangedListener(this)
    }
}
