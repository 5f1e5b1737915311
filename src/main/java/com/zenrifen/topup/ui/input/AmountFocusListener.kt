/*
 * Reformats the top-up amount field as it gains and loses focus and checks the result against
 * limits held by the fragment. On gaining focus it shows plain digits for editing. On losing focus
 * it rounds the amount up to a multiple of 100 and writes back grouped text. It then reports
 * out-of-range amounts through the fragment's showError and always refreshes the next button.
 */
package com.zenrifen.topup.ui.input

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zenrifen.app.R
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.FormatUtils

class AmountFocusListener(
    private val editText: AppCompatEditText,
    private val fragment: TopUpInputFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            editText.isCursorVisible = true
            val currentText = editText.text.toString().stripCommas()
            // The replace removes every ".00" in the text, so "1,200.00" becomes "1200" for
            // editing.
            editText.setText(currentText.replace(".00", ""))
            editText.setBackgroundResource(R.drawable.bg_edit_text_focus)
        } else {
            editText.isCursorVisible = false
            val currentText = editText.text.toString()
            var formattedText = ""
            if (currentText.isNotBlank()) {
                val amount = TopUpInputFragment.parseAmount(currentText)
                // Round up to the next multiple of 100
                val formattedAmount = if (amount % 100 != 0) {
                    // For example, 1250 gives hundreds 12 and a result of 1300, while 1200 is kept
                    // unchanged.
                    val hundreds = amount / 100
                    (hundreds + 1) * 100
                } else {
                    amount
                }
                formattedText = FormatUtils.formatInteger(formattedAmount)
            }
            editText.setText(formattedText)
            editText.setBackgroundResource(R.drawable.bg_edit_text_alt)
            // The amount is parsed again from the formatted text, so the checks see the rounded
            // value. An empty field counts as 0 and still goes through the minimum check.
            val amount = if (formattedText.isBlank()) {
                0
            } else {
                TopUpInputFragment.parseAmount(formattedText)
            }
            if (amount > 49000) {
                fragment.showError(fragment.getString(R.string.TUMI_030), true)
            }
            if (fragment.isBelowMinimum(amount)) {
                val selectedCard = fragment.selectedCard
                // A null selected card, or any type other than "credit", gets the TUMI_039
                // message.
                if (selectedCard?.cardType == "credit") {
                    fragment.showError(fragment.getString(R.string.TUMI_029), true)
                } else {
                    fragment.showError(fragment.getString(R.string.TUMI_039), true)
                }
            }
            fragment.updateNextButton()
        }
    }
}
