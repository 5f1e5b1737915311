/*
 * Shows a card-type loading error by passing the failure message through orDefaultLoadingText to
 * the activity's showError, then returns true.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.core.extension.orDefaultLoadingText
import com.zenrifen.networks.model.Response

class CardTypesErrorCallback(private val activity: NewDashboardActivity): Function1<Response.Error, Boolean> {
    override fun invoke(error: Response.Error): Boolean {
        activity.showError(orDefaultLoadingText(activity, error.failure.message))
        return true
    }
}
