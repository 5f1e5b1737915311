package com.zenrifen.renvirix.ui.config.adapter

import android.text.Editable
import android.text.TextWatcher

class QuantityTextWatcher(private val holder: PointRedeemAdapter.PointRedeemViewHolder) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, c: Int, af: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        // Empty or non-numeric text counts as 0. Minus is enabled only from 2, so
        // it cannot take the count below 1.
        val count = editable.toString().toIntOrNull() ?: 0
        holder.binding.actionButton.isEnabled = count >= 2
    }

}
