package analytics

import android.app.Activity

/**
 * Sends an analytics event from this screen; the same as AnalyticsTracker.trackEvent.
 */
fun Activity.trackScreen(eventName: String, params: Map<String, Any?>) =
    AnalyticsTracker.trackEvent(this, eventName, params)
