/*
 * Keeps the submit button in step with typing: each text change calls the activity's
 * updateSubmitButton, while the before and after hooks do nothing.
 */
package com.zenrifen.setting.ui.contact.email

import android.text.Editable
import android.text.TextWatcher

class EmailContactTextWatcher(
    private val activity: EmailContactActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.updateSubmitButton()
    }
}
