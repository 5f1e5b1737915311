/*
 * Routes to the dashboard through SuccessNavigator, gating that route behind the intent from
 * buildPinSetupIntent when this activity is the task root. That intent is built with
 * prefs.isBiometricEnabled and false and runs under request code 1001; only a RESULT_OK from it
 * leads on to the dashboard.
 */
package com.zenrifen.notification.ui

import android.content.Intent
import android.os.Bundle
import app.navigation2.CardIntentBuilder
import app.navigation2.SuccessNavigator
import app.store.AppPreferences
import com.zenrifen.core.base.BaseActivity
import org.koin.android.ext.android.inject

class OnboardNotificationFreeTextActivity : BaseActivity() {

    val prefs: AppPreferences by inject()
    private val biometricGate: CardIntentBuilder by inject()
    private val fallbackRouter: SuccessNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            startActivityForResult(
                biometricGate.buildPinSetupIntent(this, prefs.isBiometricEnabled, false),
                1001
            )
        } else {
            // This activity is not the task root, so the gate is skipped and the dashboard opens
            // at once.
            fallbackRouter.openDashboard(this)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under other request codes are left alone and keep this activity open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                fallbackRouter.openDashboard(this)
                finish()
            } else {
                finish()
            }
        }
    }
}
