package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's tracking events (event name plus category/action/label parameters) to Firebase
 * Analytics. The three entry points are the names the screens call it by.
 */
object AnalyticsTracker {

    fun trackEvent(context: Context, name: String, params: Map<String, Any?>) {
        val bundle = Bundle().apply {
            params.forEach { (key, value) -> putString(key, value?.toString()) }
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    fun logEvent(context: Context, event: String, params: Map<String, Any?>) =
        trackEvent(context, event, params)

    fun track(activity: Context, eventName: String, params: Map<String, Any?>) =
        trackEvent(activity, eventName, params)
}
