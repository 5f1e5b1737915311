/*
 * Forwards each text edit to the input fragment so it can re-evaluate the next button; only
 * onTextChanged does anything, the other two callbacks are empty.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.input

import android.text.Editable
import android.text.TextWatcher

class PointTransferInputTextWatcher(
    private val fragment: PointTransferInputFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.updateNextButton()
    }
    override fun afterTextChanged(s: Editable?) {
    }
}
