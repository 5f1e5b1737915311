/*
 * Marks the request-card and activate-card tutorials as pending in prefs when the fetched
 * tutorials show them unread.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.apilayer.repository.tutorial.GetTutorialResponse

class TutorialCallback(private val activity: NewDashboardActivity) : Function1<GetTutorialResponse, Unit> {
    override fun invoke(response: GetTutorialResponse) {
        // A null list changes nothing, other group ids are ignored, and a later item with the same
        // id overwrites the earlier flag.
        response.tutorials?.forEach { item ->
            when (item.tutorialGroupId) {
                "TTR_RequestCard" -> activity.prefs.requestPhysicalTutorial = item.isRead == "N"
                "TTR_ActivateCard" -> activity.prefs.activePhysicalTutorial = item.isRead == "N"
            }
        }
    }
}
