/*
 * Passes a location to the splash view model as latitude and longitude strings.
 */
package com.zenrifen.onboard.ui.splash

import android.location.Location

class LocationCallback(
    private val activity: SplashActivity
) : (Location?) -> Unit {
    override fun invoke(it: Location?) {
        if (it != null) {
            activity.splashViewModel.saveLastLocation(
                it.latitude.toString(),
                it.longitude.toString()
            )
        } else {
            // A null location is stored as the pair "0", "0" rather than skipped.
            activity.splashViewModel.saveLastLocation("0", "0")
        }
    }
}
