package com.zenrifen.pointtransfer.widget

import android.text.Editable
import android.text.TextWatcher
import com.zenrifen.core.widget.AmountEditText

/**
 * Watches the points typed into the amount field and tells [block] on every edit whether they may
 * be sent: at least one point and no more than [maxAmount].
 */
class AmountTextWatcher(
    private val amountView: AmountEditText,
    private val maxAmount: Int,
    private val block: (Boolean) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val amount = amountView.getAmount()
        block(amount >= 1 && amount <= maxAmount)
    }
}
