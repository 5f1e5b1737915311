/*
 * Clears the email address input and makes it editable again when called. It is a no-argument
 * callback that holds the activity.
 */
package com.zenrifen.setting.ui.contact.email

import databinding.ActivityContactEmailBinding

internal class ErrorSheetDismissHandler(
    private val activity: EmailContactActivity
) : () -> Unit {
    override fun invoke() {
        (activity.binding as ActivityContactEmailBinding).edtInputSelectEmailAddr.run {
            edtInput?.setText("")
            setInputEnable(true)
        }
    }
}
