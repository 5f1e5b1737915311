/*
 * Fills a CustomDialog.Config as a function object: the title, message and positive button text
 * each pick one of two strings by isChecked, while the negative text stays the same for both.
 */
package com.zenrifen.blockcard.ui.block

import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

internal class TempBlockCardDialogConfig(
    private val activity: BlockCardActivity,
    private val isChecked: Boolean
) : (CustomDialog.Config) -> Unit {

    override fun invoke(config: CustomDialog.Config) {
        config.apply {
            titleText =
                activity.getString(if (isChecked) R.string.BLC_006 else R.string.BLC_015)
            messageText =
                activity.getString(if (isChecked) R.string.BLC_007 else R.string.BLC_016)
            positiveText =
                activity.getString(if (isChecked) R.string.BLC_009 else R.string.BLC_022)
            negativeText =
                activity.getString(R.string.BLC_008)
        }
    }
}
