/*
 * When the number pad reports a finished PIN, opens the confirmation step on top of the setup
 * screen and logs analytics events for the current flow. The work goes through
 * SetupPinActivity.runAfterWifiCheck, so a required Wi-Fi check can stop it. Nothing happens when
 * the fragment's activity is not a SetupPinActivity.
 */
package com.zenrifen.login.ui.setup

import android.os.Bundle
import analytics.AnalyticsTracker
import com.zenrifen.app.R
import com.zenrifen.core.widget.NumPadView

class PinEntryListener(private val fragment: SetupPinFragment, private val pinLength: Int) : NumPadView.PinListener {
    override fun onPinEntered(pin: String) {
        (fragment.activity as? SetupPinActivity)?.runAfterWifiCheck {
            (fragment.activity as? SetupPinActivity)?.also { activity: SetupPinActivity ->
                val confirmFragment = ConfirmPinFragment().apply {
                    // The new fragment gets the entered PIN, the activity's citizen id extra (an
                    // empty string when that extra is absent) and the PIN length chosen for this
                    // flow, for example 4 for CHANGE_ATM_PIN_4.
                    arguments = Bundle().apply {
                        putString("EXTRA_PIN", pin)
                        putString("EXTRA_CITIZEN_ID", activity.intent.getStringExtra("EXTRA_CITIZEN_ID") ?: "")
                        putInt("EXTRA_PIN_LENGTH", pinLength)
                    }
                }
                // Using add keeps SetupPinFragment beneath the new fragment, and the back stack
                // entry lets back return to it; the tag is the one SetupPinActivity.onBackPressed
                // looks up before allowing back in the FORGOT_PIN flow.
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.layoutContainer,
                        confirmFragment,
                        "ConfirmPinFragment.kt"
                    )
                    .addToBackStack("ConfirmPinFragment.kt")
                    .commit()

                // Registration takes precedence, so a registration flow that is also FORGOT_PIN
                // logs only reconfirm_set_pin.
                if (activity.isRegisterFlow) {
                    AnalyticsTracker.logEvent(
                        activity,
                        "track_event",
                        mapOf(
                            Pair("event_category", "registration"),
                            Pair("event_action", "open_page"),
                            Pair("event_label", "reconfirm_set_pin")
                        )
                    )
                } else if (activity.otpFlowType == "FORGOT_PIN") {
                    AnalyticsTracker.logEvent(
                        activity,
                        "track_event",
                        mapOf(
                            Pair("event_category", "registration"),
                            Pair("event_action", "open_page"),
                            Pair("event_label", "reconfirm_otp")
                        )
                    )
                }

                // This check is separate from the chain above, so CHANGE_PIN logs confirm_new_pin
                // in addition to any event logged there.
                if (activity.otpFlowType == "CHANGE_PIN") {
                    AnalyticsTracker.logEvent(
                        activity,
                        "track_event",
                        mapOf(
                            Pair("event_category", "pin_setting"),
                            Pair("event_action", "page_load"),
                            Pair("event_label", "confirm_new_pin")
                        )
                    )
                }
            }
        }
    }

    override fun onPlainTextClicked() {
        // no-op
    }
}
