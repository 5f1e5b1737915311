/*
 * Fills in a CustomDialog config for an error alert: the dialog cannot be cancelled, it shows the
 * given message, and its positive button uses the RGST_043 string.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

internal class ErrorAlertConfigLambda(
    private val retMessage: String,
    private val activity: EntryActivity
) : (CustomDialog.Config) -> Unit {
    override fun invoke(it: CustomDialog.Config) {
        it.apply {
            isCancelable = false
            messageText = retMessage
            positiveText = activity.getString(R.string.RGST_043)
        }
    }

}
