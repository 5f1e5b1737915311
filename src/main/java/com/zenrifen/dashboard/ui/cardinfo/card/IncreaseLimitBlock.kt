package com.zenrifen.dashboard.ui.cardinfo.card

import android.view.View

/**
 * Click listener for the increase-limit block, passed wherever a (View) -> Unit is expected.
 */
internal object IncreaseLimitBlock : (View) -> Unit {
    override fun invoke(view: View) {
        // Clicks on the increase-limit block do nothing.
    }
}
