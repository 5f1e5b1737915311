/*
 * Function object that puts the temp-block switch back to the state given at construction.
 */
package com.zenrifen.blockcard.ui.block

internal class TempBlockCardRevert(
    private val activity: BlockCardActivity,
    private val currentActivated: Boolean
) : () -> Unit{

    override fun invoke() {
        activity.binding.btnTempBlockCardSetting.isChecked = currentActivated
    }
}
