/*
 * Keeps the selected option list in step with free typing in the amount field. After each edit,
 * text that matches none of the receiver's credit segments selects a TUMI_016 item, and the next
 * button is refreshed.
 */
package com.zenrifen.topup.ui.input

import android.text.Editable
import android.text.TextWatcher
import com.zenrifen.app.R
import com.zenrifen.core.extension.stripCommas
import topup.model.TopUpInputItemModel

class AmountTextWatcher(
    private val fragment: TopUpInputFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val segments = fragment.receiver?.creditSegments
        // Commas are stripped before matching, and a missing receiver or segment list also counts
        // as no match.
        if (segments?.contains(editable.toString().stripCommas()) != true) {
            val message = fragment.getString(R.string.TUMI_016)
            fragment.selectItem(TopUpInputItemModel(message, false), true)
        }
        fragment.updateNextButton()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
