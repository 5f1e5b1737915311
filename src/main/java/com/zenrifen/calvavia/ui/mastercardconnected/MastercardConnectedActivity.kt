/*
 * A slide-menu screen that only runs the base class creation; its toolbar action does nothing, and
 * its companion holds one constant, defaultValue, set to zero.
 */
package com.zenrifen.calvavia.ui.mastercardconnected

import android.os.Bundle
import calvavia.ui.CalvaViaSlideMenuActivity

internal class MastercardConnectedActivity : CalvaViaSlideMenuActivity() {

    companion object {
        const val defaultValue = 0
    }

    private class InitToolbarAction(private val activity: MastercardConnectedActivity): () -> Unit {
        override fun invoke() {
            // Toolbar navigation has no effect on this screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
