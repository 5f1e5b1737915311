/*
 * Rechecks the confirm button after every edit to a watched field by calling the activity's
 * updateConfirmButton. The before-change and on-change callbacks do nothing.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import android.text.Editable
import android.text.TextWatcher

class AccountTextWatcher(private val activity: AddAccountActivity) : TextWatcher {
    override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
    ) {}

    override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
    ) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateConfirmButton()
    }
}
