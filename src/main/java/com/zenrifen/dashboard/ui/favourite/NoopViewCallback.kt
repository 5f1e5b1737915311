/*
 * Callback on a View that ignores the view and does nothing.
 */
package com.zenrifen.dashboard.ui.favourite

import android.view.View

internal object NoopViewCallback : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
