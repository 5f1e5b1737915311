/*
 * Configures the force-update CustomDialog: the message and positive button text come from the
 * activity's string resources, and cancelling is turned off.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

class ForceUpdateDialogConfig(
    private val activity: SplashActivity
) : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
        config.apply {
            messageText = activity.getString(R.string.POP_021)
            isCancelable = false
            positiveText = activity.getString(R.string.RGST_007)
        }
    }
}
