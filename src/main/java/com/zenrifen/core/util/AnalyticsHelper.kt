package com.zenrifen.core.util

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The shared analytics instance that screens set in onStart before logging their screen_view.
 */
object AnalyticsHelper {
    lateinit var firebaseAnalytics: FirebaseAnalytics
}
