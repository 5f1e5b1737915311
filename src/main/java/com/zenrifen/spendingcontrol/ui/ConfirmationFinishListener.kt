/*
 * Closes the given confirmation activity as soon as the dialog reports confirmation.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.core.widget.AlertDialogFragment

class ConfirmationFinishListener(
    private val activity: SpendingControlConfirmationActivity
) : AlertDialogFragment.OnConfirmListener {

    override fun onConfirm() {
        activity.finish()
    }
}
