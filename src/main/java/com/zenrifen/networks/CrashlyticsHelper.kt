package com.zenrifen.networks

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Breadcrumbs, non-fatal errors and user keys for Firebase Crashlytics, also written to logcat.
 * Where no FirebaseApp is set up (no Firebase project settings), only logcat gets them.
 */
object CrashlyticsHelper {
    private const val TAG = "Crashlytics"

    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: RuntimeException) {
            // No FirebaseApp, or one without the Crashlytics component.
            null
        }

    fun setLog(type: LogType, message: String) {
        if (type == LogType.ERROR) Log.e(TAG, message) else Log.i(TAG, message)
        crashlytics?.log("${type.name}: $message")
    }

    fun recordNonFatal(throwable: Throwable) {
        Log.w(TAG, throwable)
        crashlytics?.recordException(throwable)
    }

    fun setUserId(userId: String) {
        crashlytics?.setUserId(userId)
    }

    fun setCustomCID(citizenId: String) {
        crashlytics?.setCustomKey("CID", citizenId)
    }

    fun setCustomSession(sessionId: String) {
        crashlytics?.setCustomKey("SESSION", sessionId)
    }

    fun isNotDevEnvironment(): Boolean = Environment.FLAVOR != "dev"
}
