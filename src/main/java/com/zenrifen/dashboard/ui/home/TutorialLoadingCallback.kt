/*
 * Receives tutorial loading-state changes and does nothing with them.
 */
package com.zenrifen.dashboard.ui.home

object TutorialLoadingCallback : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {}
}
