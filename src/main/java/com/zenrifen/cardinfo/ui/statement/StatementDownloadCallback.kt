/*
 * Handles the download confirmation dialog: agreeing stores the opt-out preference so later taps
 * save directly, then saves this cycle's PDF; declining does nothing.
 */
package com.zenrifen.cardinfo.ui.statement

import com.zenrifen.core.widget.CheckBoxDialogFragment

class StatementDownloadCallback(
    private val activity: StatementActivity,
    private val contentPdf: String,
    private val cycle: String
) : CheckBoxDialogFragment.DialogActionListener {

    override fun onPositive() {
        activity.run {
            prefs.disableStatementDialog = true
            savePdf(contentPdf, cycle)
        }
    }

    override fun onNegative() {
    }

}
