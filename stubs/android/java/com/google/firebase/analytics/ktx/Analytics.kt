// Stand-in for the Firebase Analytics Kotlin extension (firebase-analytics-ktx is served by no
// registry here); the FirebaseAnalytics it hands out is the served library's own.
package com.google.firebase.analytics.ktx

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() {
        // The app's context: FirebaseApp's when it was started, else the running application's.
        val context = runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
            ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        return FirebaseAnalytics.getInstance(context)
    }
