/*
 * Handles a tap on the statement block: it raises reloadEvent on the activity-shared view model,
 * then logs a pay-bill button analytics event.
 */
package com.zenrifen.dashboard.ui.cardinfo.card

import analytics.AnalyticsTracker
import android.view.View

internal class CardStatementInfoHolderClickAction(private val fragment: CardInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.statementViewModel.reloadEvent.value = Unit
        // This throws when the fragment is detached, which happens after reloadEvent has already
        // been set.
        val activity = fragment.requireActivity()
        AnalyticsTracker.trackEvent(
            activity,
            "track_event",
            mapOf(
                "event_category" to "card_info",
                "event_action" to "push_pay_bill_button",
                "event_label" to "pay_bill"
            )
        )
    }
}
