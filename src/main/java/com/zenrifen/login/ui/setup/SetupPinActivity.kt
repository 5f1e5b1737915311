/*
 * Hosts the PIN setup screens. setUpViews reads the flow extras into isRegisterFlow, otpFlowType
 * and isWifiCheckRequired, then shows a SetupPinFragment whose PIN length depends on the flow
 * type. PinEntryListener later stacks ConfirmPinFragment on top and gates that step through
 * runAfterWifiCheck. In a registration flow, a Wi-Fi receiver is registered in onResume and
 * unregistered in onPause. finishWithPin ends the activity with RESULT_OK, passing the chosen PIN
 * and any responses back as extras.
 */
package com.zenrifen.login.ui.setup

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import analytics.AnalyticsTracker
import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.login.common.BaseLoginActivity
import databinding.ActivitySetupPinBinding
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.getKoin

class SetupPinActivity : BaseLoginActivity<ActivitySetupPinBinding>() {
    /**
     * Held as a Lazy so that onResume and onPause register and unregister the same receiver
     * instance.
     */
    private val wifiReceiverLazy = lazy { WifiConnectedReceiver(this) }

    /**
     * Resolved from Koin on first use with no synchronisation, so reads are meant to come from a
     * single thread.
     */
    val dashboardRouter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SuccessNavigator>() }

    var isRegisterFlow = false

    var otpFlowType = ""

    /**
     * Set from EXTRA_REQUIRE_WIFI_DISABLED; when true, runAfterWifiCheck withholds work while
     * Wi-Fi is connected.
     */
    var isWifiCheckRequired = false

    /**
     * Runs block at once unless a Wi-Fi check is required and Wi-Fi is connected. In that case
     * block never runs, and the error's button opens the dashboard and calls finishAffinity, which
     * closes this activity and those below it in the task.
     */
    fun runAfterWifiCheck(block: () -> Unit) {
        if (isWifiCheckRequired && this.isWifiConnected()) {
            this.showWifiError(btnBlock = {

                dashboardRouter.openDashboard(this)

                finishAffinity()

            })

        } else block()
    }

    /**
     * Because replace clears whatever sits in layoutContainer and the transaction is not added to
     * the back stack, back does not undo this swap.
     */
    fun showPinFragment(pinLength: Int, isInvalidPin: Boolean) {
        val fragment = SetupPinFragment().apply {
            arguments = Bundle().apply {
                putBoolean("EXTRA_IS_INVALID_PIN", isInvalidPin)
                putInt("EXTRA_PIN_LENGTH", pinLength)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutContainer, fragment, "SetupPinFragment.kt")
            .commit()

        // Only one of these events is logged, and registration wins over FORGOT_PIN.
        if (isRegisterFlow) {

            AnalyticsTracker.logEvent(
                this,
                "track_event",
                mapOf(
                    Pair("event_category", "registration"),
                    Pair("event_action", "open_page"),
                    Pair("event_label", "setup_pin")
                )
            )

        } else if (otpFlowType == "FORGOT_PIN") {

            AnalyticsTracker.logEvent(
                this,
                "track_event",
                mapOf(
                    Pair("event_category", "forgot_pin"),
                    Pair("event_action", "open_page"),
                    Pair("event_label", "confirm_otp")
                )
            )
        }
    }

    override fun getViewBinding(): ActivitySetupPinBinding {
        return ActivitySetupPinBinding.inflate(layoutInflater)
    }

    /**
     * In FORGOT_PIN, back is ignored while ConfirmPinFragment is absent, so the user stays on the
     * PIN entry screen. Once that fragment is on the stack, super.onBackPressed pops it.
     */
    override fun onBackPressed() {
        if (otpFlowType == "FORGOT_PIN"
            && supportFragmentManager
                .findFragmentByTag("ConfirmPinFragment.kt") == null)
        {
            return
        }

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        // This pairs with onResume, which registers the receiver only under the same
        // EXTRA_REGISTER_FLOW condition that makes isRegisterFlow true.
        if (isRegisterFlow) {
            unregisterReceiver(wifiReceiverLazy.value)
        }
    }

    override fun onResume() {
        super.onResume()

        // otpFlowType keeps its empty default until setUpViews assigns it, and an empty value
        // matches neither ATM flow below.
        if (intent.getBooleanExtra("EXTRA_REGISTER_FLOW", false)) {

            isRegisterFlow = true
            registerReceiver(wifiReceiverLazy.value, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

            if (otpFlowType == "CHANGE_ATM_PIN_4"
                || otpFlowType == "CHANGE_ATM_PIN") {
                wifiReceiverLazy.value.returnToDashboard = true
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Logged on every start with the registration screen names, whatever the flow type.
        ScreenViewTracker.logScreenView(this, R.string.registration, R.string.registration_pin)
    }

    override fun setUpViews() {
        isRegisterFlow = intent?.getBooleanExtra("EXTRA_REGISTER_FLOW", false) ?: false
        otpFlowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE") ?: ""

        isWifiCheckRequired = intent?.getBooleanExtra("EXTRA_REQUIRE_WIFI_DISABLED", false) ?: false

        // CHANGE_ATM_PIN_4 gives a 4-digit PIN and CHANGE_ATM_PIN gives 6. Any other value,
        // including the empty default, also gives 6 and logs the new_pin event.
        when(otpFlowType) {
            "CHANGE_ATM_PIN_4" -> {
                showPinFragment(4, false)
            }
            "CHANGE_ATM_PIN" -> {
                showPinFragment(6, false)
            }
            else -> {
                showPinFragment(6, false)
                AnalyticsTracker.logEvent(
                    this,
                    "track_event",
                    mapOf(
                        Pair("event_category", "pin_setting"),
                        Pair("event_action", "page_load"),
                        Pair("event_label", "new_pin")
                    )
                )
            }
        }
    }

    /**
     * Instance shorthand that passes this activity to the companion version.
     */
    fun finishWithPin(
        returnPin: String,
        forgotPin: Boolean,
        changeAtmPinResponse: ChangeATMPinResponse? = null,
        changePinRequestResponse: ChangePinRequestResponse? = null
    ) = finishWithPin(this, returnPin, forgotPin, changeAtmPinResponse, changePinRequestResponse)

    companion object {
        // Sets RESULT_OK with the PIN, the forgot flag and both responses, which are put even when
        // null, then finishes the activity; the returned value is the Unit from setResult.
        fun finishWithPin(
            activity: SetupPinActivity,
            returnPin: String,
            forgotPin: Boolean,
            changeAtmPinResponse: ChangeATMPinResponse? = null,
            changePinRequestResponse: ChangePinRequestResponse? = null
        ) = activity.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("EXTRA_SETUP_NEW_PIN_VALUE", returnPin)
                putExtra("EXTRA_FORGOT_PIN", forgotPin)
                putExtra("EXTRA_CHANGE_ATM_PIN_RESPONSE", changeAtmPinResponse)
                putExtra("EXTRA_CHANGE_PIN_OTP_RESPONSE", changePinRequestResponse)
            }
        ).also {
            activity.finish()
        }
    }
}
