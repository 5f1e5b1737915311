package com.zenrifen.notification.ui

import android.content.Intent
import android.os.Bundle
import app.navigation2.CardIntentBuilder
import app.store.AppPreferences
import com.zenrifen.core.base.BaseActivity
import org.koin.android.ext.android.inject

/**
 * Opened by a tapped push while the app is not in the foreground (NotificationHelper). With no
 * screen of the app beneath it, the PIN (or biometric) check runs first; the notification inbox
 * opens after it, or at once when the app is already open underneath.
 */
class OnboardNotificationActivity : BaseActivity() {

    val prefs: AppPreferences by inject()
    private val biometricGate: CardIntentBuilder by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            startActivityForResult(
                biometricGate.buildPinSetupIntent(this, prefs.isBiometricEnabled, false),
                1001
            )
        } else {
            openInbox()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled check just closes this screen.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) openInbox() else finish()
        }
    }

    private fun openInbox() {
        startActivity(Intent(this, NotificationActivity::class.java))
        finish()
    }
}
