/*
 * Forwards a request id from the launch intent to ShareNavigator.shareLink and then closes. When
 * this activity is the task root, the intent from buildPinSetupIntent runs first under request
 * code 1001, and the link is shared only if that intent returns RESULT_OK.
 */
package com.zenrifen.notification.ui

import android.content.Intent
import android.os.Bundle
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import app.store.AppPreferences
import com.zenrifen.core.base.BaseActivity
import org.koin.android.ext.android.inject

class OnboardNotificationCalvaViaActivity : BaseActivity() {

    val prefs: AppPreferences by inject()
    private val biometricGate: CardIntentBuilder by inject()
    val dashboardRouter: ShareNavigator by inject()

    private var requestId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra leaves an empty id, and that empty id is still passed on to
        // shareLink.
        requestId = intent?.getStringExtra("EXTRA_TOKEN_REQUEST_ID") ?: ""
        if (isTaskRoot) {
            startActivityForResult(
                biometricGate.buildPinSetupIntent(this, prefs.isBiometricEnabled, false),
                1001
            )
        } else {
            dashboardRouter.shareLink(this, requestId)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                dashboardRouter.shareLink(this, requestId)
                finish()
            } else {
                // Any other result, including a cancel, closes the screen without sharing.
                finish()
            }
        }
    }
}
