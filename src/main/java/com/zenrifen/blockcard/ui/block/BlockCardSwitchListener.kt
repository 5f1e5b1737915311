/*
 * Asks for confirmation when the block switch moves away from its starting state. If the new state
 * equals initialChecked, nothing happens. Otherwise a CustomDialog opens, with one listener that
 * applies the new state and one that reverts to the starting state.
 */
package com.zenrifen.blockcard.ui.block

import android.widget.CompoundButton
import app.card.CardInfo2
import com.zenrifen.core.widget.CustomDialog

class BlockCardSwitchListener(
    private val activity: BlockCardActivity,
    private val binding: CardInfo2,
    private val initialChecked: Boolean
): CompoundButton.OnCheckedChangeListener  {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Get the state of switch.
        val checked = isChecked

        // Flipping the switch back to initialChecked opens no dialog, so only a real change asks
        // the user.
        if (checked != initialChecked) {
            val dialog = CustomDialog.newInstance(
                TempBlockCardDialogConfig(activity, checked),
            )

            dialog.positiveListener = TempBlockCardSwitchAction(activity, binding, isChecked)
            dialog.negativeListener = TempBlockCardRevert(activity, initialChecked)

            // The dialog is shown with an empty fragment tag.
            dialog.show(activity.getSupportFragmentManager(), "")
        }

    }
}
