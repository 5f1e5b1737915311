/*
 * A function object that fills a CustomDialog.Config with the message and button texts from the
 * activity's string resources.
 */
package com.zenrifen.onboard.ui.login

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

/**
 * [CustomDialog.Config] for show alert allow user to register again.
 */
internal class RegisterDialogConfig(private val activity: OnboardActivity) : (CustomDialog.Config) -> Unit {
    /**
     * Changes the given config in place and returns nothing.
     */
    override fun invoke(config: CustomDialog.Config) {
        with(config) {
            messageText = activity.getString(R.string.forgot_pin_re_register)
            positiveText = activity.getString(R.string.RGST_007)
            negativeText = activity.getString(R.string.RGST_006)
        }
    }
}
