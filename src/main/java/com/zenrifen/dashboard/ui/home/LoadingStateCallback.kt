/*
 * Forwards each loading-state change straight to the activity through setLoadingState.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.core.extension.setLoadingState

class LoadingStateCallback(private val activity: NewDashboardActivity) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        activity.setLoadingState(isLoading)
    }
}
