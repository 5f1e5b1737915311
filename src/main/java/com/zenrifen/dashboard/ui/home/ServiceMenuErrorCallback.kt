/*
 * On a service menu fetch error, clears the stored menu list and shows the server's return
 * message.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ServiceMenuErrorCallback(private val activity: NewDashboardActivity) :
    Function1<Response.Error, Boolean> {
    override fun invoke(error: Response.Error): Boolean {
        activity.prefs.clearServiceMenuList()
        // Failures that are not server errors, or that have no message, pass the empty string to
        // showError.
        activity.showError((error.failure as? Failure.ServerError)?.formData?.retMessage ?: "")
        return true
    }
}
