/*
 * Dialog setup function for point-transfer activities: invoking it with a CustomDialog.Config
 * fills in the given message and a close-button label taken from the activity's string resources.
 */
package com.zenrifen.pointtransfer.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

class ErrorDialogBuilder(private val message: String, private val activity: BasePointTransferActivity<ViewBinding>) : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
        with(config) {
            messageText = message
            positiveText = activity.getString(R.string.btn_close)
        }
    }
}
