package com.zenrifen.login.ui.adapter

import android.widget.CompoundButton
import app.security.ItemAppSecurity

// Stores the new check state on the item and reports the item to onCheckBoxClick.
internal class AppSecurityCheckChangeListener(
    private val item: ItemAppSecurity,
    private val onCheckBoxClick: (ItemAppSecurity) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
        // The item is updated before the callback, so onCheckBoxClick sees the new state.
        item.isCheck = isChecked
        onCheckBoxClick(item)
    }

}
