/*
 * Logs an analytics event each time the onboarding pager selects a page.
 */
package com.zenrifen.onboard.ui.login

import analytics.AnalyticsTracker
import androidx.viewpager2.widget.ViewPager2

class OnboardPageChangeListener(
    private val activity: OnboardActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 gives "identification", and any other position gives "passport".
        val label = if (position == OnboardActivity.INITIAL_PAGE) "identification" else "passport"
        val category: String
        val action: String
        // Example: registering on page 1 gives category "registration" with label
        // "registration_with | passport"; otherwise the category is "forgot_pin".
        if (activity.isRegistering) {
            action = "registration_with | $label"
            category = "registration"
        } else {
            action = "verify_user_identity|$label"
            category = "forgot_pin"
        }
        AnalyticsTracker.logEvent(
            activity,
            "track_event",
            mapOf(
                "event_category" to category,
                "event_action" to "open_page",
                "event_label" to action
            )
        )
    }
}
