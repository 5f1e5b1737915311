/*
 * Dispatches a CompoundButton checked change to one of three handlers chosen by type, casting
 * holder and data to the types that handler expects; a mismatched pair fails at the cast.
 */
package com.zenrifen.core.widget

import android.widget.CompoundButton
import com.zenrifen.notification.ui.adapter.NotificationViewHolder
import com.zenrifen.topup.ui.input.adapter.TopUpInputAdapter
import app.notification2.NotificationModel
import topup.model.TopUpInputItemModel

class SwitchCheckedChangeListener<T, U>(private val holder: T, private val data: U, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        when (type) {
            // Type 0 refreshes the switch labels before running the supplied action.
            0 -> {
                val switch = holder as CustomSwitch
                val action = data as () -> Unit
                switch.updateLabels()
                action.invoke()
            }

            1 -> {
                val viewHolder = holder as NotificationViewHolder
                val notification = data as NotificationModel
                if (isChecked) {
                    viewHolder.bindItems(notification, true)
                } else {
                    // Unchecking also empties the holder's selectedIds after rebinding.
                    viewHolder.bindItems(notification, false)
                    viewHolder.selectedIds.clear()
                }
            }

            else -> {
                val model = holder as TopUpInputItemModel
                val adapter = data as TopUpInputAdapter
                // Here holder is the model and data is the adapter; changes made while the button
                // is not pressed leave the model untouched.
                if (buttonView.isPressed) {
                    model.isSelected = isChecked
                    adapter.onItemClicked(model)
                }
            }
        }
    }
}
