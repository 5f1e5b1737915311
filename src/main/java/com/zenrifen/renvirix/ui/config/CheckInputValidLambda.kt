/*
 * Fills a CustomDialog configuration with a message and a positive-button label taken from the
 * activity's string resources.
 */
package com.zenrifen.renvirix.ui.config

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog
import kotlin.jvm.internal.Lambda

internal class CheckInputValidLambda(
    private val activity: RenviRixConfigActivity
) :
    Lambda<Unit>(1), (CustomDialog.Config) -> Unit {
    /**
     * Only sets fields on the passed config and shows nothing.
     */
    override fun invoke(config: CustomDialog.Config) {
        with(config) {
            messageText = activity.getString(R.string.PRN_073)
            positiveText = activity.getString(R.string.PRN_034)
        }
    }
}
