package com.zenrifen.login.ui.adapter

import app.security.ItemAppSecurity

// Default onCheckBoxClick of AppSecurityListAdapter; does nothing.
internal object AppSecurityNoOpClickListener : (ItemAppSecurity) -> Unit {
    /**
     * Leaves the check state stored on the item without any further callback.
     */
    override fun invoke(item: ItemAppSecurity) {
    }

}
