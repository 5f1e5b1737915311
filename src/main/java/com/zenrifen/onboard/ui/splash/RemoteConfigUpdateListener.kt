/*
 * Reacts to real-time Remote Config updates. Only when the integrity-check flag key is among the
 * changed keys does it activate the fetched values and pass the config back to the splash
 * activity.
 */
package com.zenrifen.onboard.ui.splash

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

internal class RemoteConfigUpdateListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val splashActivity: SplashActivity
) : ConfigUpdateListener {

    private fun activateRemoteParams() {
        // The completion listener runs whether activation succeeded or failed, so the activity is
        // notified in both cases.
        remoteConfig.activate().addOnCompleteListener {
            splashActivity.onRemoteConfigActivated(remoteConfig)
        }
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        if (configUpdate.updatedKeys.contains("is_check_app_integrity")) {
            activateRemoteParams()
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
    }
}
