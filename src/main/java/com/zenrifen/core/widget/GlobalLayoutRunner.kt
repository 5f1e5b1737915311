/*
 * Turns a plain lambda into a listener that runs on every global layout pass.
 */
package com.zenrifen.core.widget

import android.view.ViewTreeObserver

class GlobalLayoutRunner(
    private val callback: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() = callback()
}
