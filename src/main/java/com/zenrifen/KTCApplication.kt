/*
 * Sets up the process at startup. It initializes Firebase when Google Play services are available
 * and configures App Center otherwise. It then starts Koin with the app, route and network
 * modules, runs the restring setup with injected preferences, and creates the notification
 * channel.
 */
package com.zenrifen

import android.app.Application
import android.os.Build
import com.microsoft.appcenter.AppCenter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.zenrifen.core.extension.initRestring
import com.zenrifen.di.appModule
import com.zenrifen.di.routeModule
import com.zenrifen.networks.di.getNetworksModule
import app.notification.NotificationHelper
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.store.AppPreferences

open class KTCApplication : Application() {
    /**
     * Resolved lazily by Koin, so it must not be read before startKoin has run.
     */
    private val appPreferences: AppPreferences by inject()

    /**
     * Declared final, so subclasses cannot change this startup order.
     */
    final override fun onCreate() {
        super.onCreate()

        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as missing, outdated or disabled services, takes the
        // App Center path.
        if (googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            FirebaseApp.initializeApp(this)
        } else {
            AppCenter.configure(this)
        }


        startKoin {
            androidContext(this@KTCApplication)
            modules(listOf(appModule, routeModule, getNetworksModule()))
        }

        // Must run after startKoin, because appPreferences is resolved by Koin on first access.
        initRestring(appPreferences = appPreferences)

        // Notification channels exist only from API 26 (O), so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel(baseContext)
        }
    }
}
