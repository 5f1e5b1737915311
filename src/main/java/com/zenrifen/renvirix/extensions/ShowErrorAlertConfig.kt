/*
 * Fills an error dialog's config with the given message and a positive-button label taken from the
 * activity's string resources.
 */
package com.zenrifen.renvirix.extensions

import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.widget.CustomDialog

internal class ShowErrorAlertConfig(
    private val message: String,
    private val activity: BaseActivity
) : (CustomDialog.Config) -> Unit {

    override fun invoke(config: CustomDialog.Config) {
        config.messageText = message
        config.positiveText = activity.getString(R.string.RGST_043)
    }
}
