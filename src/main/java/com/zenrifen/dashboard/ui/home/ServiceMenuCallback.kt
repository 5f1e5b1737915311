/*
 * Replaces the stored service menu list with the one in the dashboard response.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.apilayer.repository.dashboard.DashboardResponse

class ServiceMenuCallback(private val activity: NewDashboardActivity) : Function1<DashboardResponse?, Unit> {
    override fun invoke(dashboardResponse: DashboardResponse?) {
        // Clearing first means a null response or a missing list leaves the prefs empty rather
        // than stale.
        activity.prefs.clearServiceMenuList()
        dashboardResponse?.serviceMenuList?.let {
            activity.prefs.serviceMenuList = it
        }
    }
}
