/*
 * Stores in the activity's prefs whether the apply-product card status update alert is still
 * unread, based on the fetched alerts.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.apilayer.repository.customer.AlertGetResponse

class AlertCallback(private val activity: NewDashboardActivity) : Function1<AlertGetResponse, Unit> {
    override fun invoke(response: AlertGetResponse) {
        // A null alert list changes nothing, other group ids are ignored, and a later duplicate
        // item overwrites an earlier one.
        response.alerts?.forEach { item ->
            when (item.groupId) {
                "ApplyProductCardStatusUpdate" -> activity.prefs.isApplyProductAlert = item.isRead == "N"
            }
        }
    }
}
