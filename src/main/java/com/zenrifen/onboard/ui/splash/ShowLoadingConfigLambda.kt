/*
 * Configures the loading dialog by setting only its positive button text to the LOAD_007 string,
 * leaving the other config fields as they are.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

internal class ShowLoadingConfigLambda(private val activity: EntryActivity) :
    (CustomDialog.Config) -> Unit {
    override fun invoke(it: CustomDialog.Config) {
        it.apply {
            positiveText = activity.getString(R.string.LOAD_007)
        }
    }

}
