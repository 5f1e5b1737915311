/*
 * Logs a Firebase Analytics screen_view event, with the screen class and name resolved from string
 * resources.
 */
package com.zenrifen.core.util

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics

object ScreenViewTracker {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun logScreenView(context: Context, @StringRes screenClass: Int, @StringRes screenName: Int) {
        // Both IDs must be valid string resources, or getString throws.
        val screenClassString = context.getString(screenClass)
        val screenNameString = context.getString(screenName)
        // Fetched on every call, so the lateinit field is always set before its use below.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClassString)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenNameString)
        }
        firebaseAnalytics.logEvent("screen_view", bundle)
    }
}
