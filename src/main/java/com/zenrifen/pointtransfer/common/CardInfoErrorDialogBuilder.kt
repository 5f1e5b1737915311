/*
 * Dialog setup function for card-info screens: invoking it with a CustomDialog.Config sets the
 * given message and a close-button label read from the activity's string resources.
 */
package com.zenrifen.pointtransfer.common

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

class CardInfoErrorDialogBuilder(
    private val message: String,
    private val activity: BasePointTransferCardInfoActivity
) : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
        with(config) {
            messageText = message
            positiveText = activity.getString(R.string.btn_close)
        }
    }
}
