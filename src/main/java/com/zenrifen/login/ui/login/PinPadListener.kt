/*
 * Handles PIN pad events for LoginActivity. A completed PIN is either checked through verifyPin
 * when verifyPinMode is set, or sent as a PIN login through LoginViewModel, and
 * LoginPinResultHandler posts that login's result to loginPinResponse. The plain-text action opens
 * the login redirect built by sessionManager and logs an analytics event.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custlogin.LoginPinRequest
import com.zenrifen.core.widget.NumPadView
import com.zenrifen.networks.model.Response
import analytics.AnalyticsTracker

class PinPadListener(private val activity: LoginActivity) :
    NumPadView.PinListener {

    override fun onPinEntered(pin: String) {
        // oldPin is stored before the branch, so it holds the latest entry in both verify and
        // login modes.
        activity.oldPin = pin
        if (activity.verifyPinMode) {
            activity.verifyPin(pin)
        } else {
            activity.loginViewModel.run {
                var notifyToken = ""
                var deviceMessageType = ""
                // As with biometric login, a non-empty notifyTokenHms always wins over
                // notifyToken, and deviceMessageType records which one was used.
                if(prefs.notifyTokenHms.orEmpty().isNotEmpty()){
                    notifyToken = prefs.notifyTokenHms.orEmpty()
                    deviceMessageType = "HUAWEI"
                } else {
                    notifyToken = prefs.notifyToken.orEmpty()
                    deviceMessageType = "GOOGLE"
                }

                val deviceID = prefs.deviceId.orEmpty()
                val location = prefs.lastLocation
                // A null defaultLanguage throws here, before Loading is posted or any request
                // starts.
                val locale = prefs.defaultLanguage!!

                val request = LoginPinRequest(
                    pin,
                    notifyToken,
                    deviceMessageType,
                    deviceID,
                    location = location,
                    ip = "",
                    lang = locale
                )

                // Posting Loading first lets observers show progress before the handler replaces
                // it with Success or Error.
                loginPinResponse.value = Response.Loading
                loginPinUseCase(request, result = LoginPinResultHandler(this))
            }
        }
    }

    override fun onPlainTextClicked() {
        activity.run {
            startActivity(
                sessionManager.buildLoginRedirect(
                    activity
                )
            )
            // The event is sent after the redirect activity has been requested, with this activity
            // as context and three fixed string fields.
            AnalyticsTracker.trackEvent(
                this, "track_event",
                mutableMapOf<String, String>().apply {
                    this["event_category"] = "login"
                    this["event_action"] = "push_button"
                    this["event_label"] = "forgot_pin"
                }
            )
        }
    }
}
