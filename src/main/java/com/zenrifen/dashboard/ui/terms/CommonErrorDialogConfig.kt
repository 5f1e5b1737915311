/*
 * Fills a CustomDialog.Config for a failure, with the failure's message as body text and a close
 * label as the positive button.
 */
package com.zenrifen.dashboard.ui.terms

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.model.Failure

internal class CommonErrorDialogConfig(
    private val failure: Failure,
    private val activity: OnboardTermsActivity
) : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
        // A null message falls back to a string resource.
        config.messageText = failure.message ?: activity.getString(R.string.LOAD_005)
        config.positiveText = activity.getString(R.string.btn_close)
    }
}
