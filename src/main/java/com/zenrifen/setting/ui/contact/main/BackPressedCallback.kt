/*
 * Forwards each back press to the given lambda; the callback starts out enabled.
 */
package com.zenrifen.setting.ui.contact.main

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(private val callback: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        callback.invoke()
    }
}
