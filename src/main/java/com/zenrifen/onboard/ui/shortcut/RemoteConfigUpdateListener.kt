/*
 * Activates real-time Remote Config updates only when the is_check_app_integrity key is among the
 * changed keys, then logs the now-active flag.
 */
package com.zenrifen.onboard.ui.shortcut

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigUpdateListener(
  val config: FirebaseRemoteConfig,
  val activity: ShortcutDispatcherActivity?
) : ConfigUpdateListener {
  /**
   * Errors are dropped, and no retry happens here.
   */
  override fun onError(error: FirebaseRemoteConfigException) {
    // Update errors are ignored
  }

  override fun onUpdate(configUpdate: ConfigUpdate) {
    if (configUpdate.updatedKeys.contains("is_check_app_integrity")) {
      // Fetched values are not read until activated, so getBoolean is called only inside the
      // completion listener.
      config.activate().addOnCompleteListener {
        Log.e("RemoteConfig", "RemoteConfig Activated => ${config.getBoolean(
          "is_check_app_integrity")}")
      }
    }
  }
}
