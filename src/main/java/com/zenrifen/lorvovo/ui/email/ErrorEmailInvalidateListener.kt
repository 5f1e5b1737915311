package com.zenrifen.lorvovo.ui.email

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

/**
 * Fills the dialog shown when the typed e-mail address is not valid.
 */
class ErrorEmailInvalidateListener(
    private val activity: ConfirmEmailActivity
) : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
        config.messageText = activity.getString(R.string.p07_invalid_email)
        config.positiveText = activity.getString(R.string.btn_close)
    }
}
