/*
 * Receives alert loading-state changes and does nothing with them.
 */
package com.zenrifen.dashboard.ui.home

object AlertLoadingCallback : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
    }
}
