/*
 * Runs the OTP step of changing an ATM PIN for one card, on top of the shared OtpVerifyActivity
 * flow. readIntentExtras takes the card number and flow type from the intent. When no citizen
 * display was passed in, setUpViews starts the change-PIN OTP request through the view model.
 * observeViewModel then either builds the display from the response and refreshes the views, or
 * shows an error sheet that cancels. A result for request 1003 is passed back to the caller, and
 * newIntent writes the extras that this class reads.
 */
package com.zenrifen.onboard.ui.opt.verify

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject

class ChangeATMPinOtpVerifyActivity : OtpVerifyActivity() {

    private val navigate by inject<ShareNavigator>()
    private val viewModel: OtpVerifyViewModel by inject()

    override fun readIntentExtras() {
        super.readIntentExtras()
        // A null display stays null after the safe-call copy, which is what setUpViews checks.
        // Otherwise the citizen ID always comes from prefs, not from the passed display.
        citizenDisplay = citizenDisplay?.copy(
            citizenId = prefs.citizenId
        )
        // Missing extras become empty strings, so an absent card number still reaches changeATMPin
        // as "".
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE").orEmpty()
        extraValue = intent?.getStringExtra("EXTRA_CARD_NO").orEmpty()
        // The analytics page-load event is sent only for the "CHANGE_PIN" flow type.
        if (flowType == "CHANGE_PIN") {
            AnalyticsTracker.trackEvent(
                this@ChangeATMPinOtpVerifyActivity,
                "track_event",
                mapOf(
                    "event_category" to "pin_setting",
                    "event_action" to "page_load",
                    "event_label" to "otp"
                )
            )
        }
    }

    override fun setUpViews() {
        super.setUpViews()
        // The request starts only when the caller passed no display; a passed display skips it.
        if (citizenDisplay == null) {
            // Masked placeholder until the OTP request returns the mobile number
            binding.tvPhoneNum.text = "0XX-XXX-XXXX"
            // The OTP type falls back to "SMS" when the intent has no "EXTRA_TYPE".
            viewModel.changeATMPin(
                cardNo = extraValue,
                otpType = intent?.getStringExtra("EXTRA_TYPE") ?: "SMS"
            )
        }
    }

    override fun initViewData() {
        super.initViewData()
        if (!email.isNullOrEmpty()) {
            binding.tvSubTitle.text = getString(R.string.RGST_02_043)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On error, the sheet title is the server's retMessage, or empty for any other failure
        // kind. Its button cancels and closes the screen. On success, the display is rebuilt from
        // the response and initViewData runs again so the views pick it up.
        viewModel.changeAtmPinResult.observe(this) { result ->
            handleResponse(
                result,
                onError = { error ->
                    dismissLoadingView()
                    ErrorBottomSheet(
                        title = (error.failure as? Failure.ServerError)?.formData?.retMessage.orEmpty(),
                        subTitle = null,
                        positiveText = getString(R.string.ATMP_017),
                        positiveListener = {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    ).show(
                        supportFragmentManager,
                        "ErrorBottomSheetFragment.kt"
                    )
                    true
                },
                onSuccess = {
                    dismissLoadingView()
                    citizenDisplay = CitizenAndPassportRegisterDisplay(
                        status = it.status,
                        citizenId = prefs.citizenId,
                        null,
                        otpRefNo = it.otpRefNo,
                        mobileNo = it.mobileNo,
                        otpSystemRefNo = it.otpSystemRefNo
                    )
                    initViewData()
                }
            )
        }
    }

    /**
     * Back always cancels and closes without calling super.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun isRegisterFlow(): Boolean {
        // Each call also sets returnToDashboard on wifiReceiver as a side effect.
        wifiReceiver.returnToDashboard = true
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1003 is handled. On OK, the response extra, which may be null, is
        // passed on under the same key before the screen closes. On CANCELED, the result is set
        // but the screen stays open.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            val response = data?.getParcelableExtra<ChangeATMPinResponse>("EXTRA_CHANGE_ATM_PIN_RESPONSE")
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("EXTRA_CHANGE_ATM_PIN_RESPONSE", response)
                }
            )
            finish()
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    companion object IntentBuilder {
        fun newIntent(
            context: Context,
            otpType: String? = null,
            citizenDisplay: CitizenAndPassportRegisterDisplay? = null,
            email: String?,
            cardNo: String?,
            flowType: String?
        ): Intent {
            // A null citizenDisplay or otpType is left out of the bundle, while null card number,
            // flow type and email are still put in.
            val bundle = Bundle().apply {
                citizenDisplay?.apply {
                    putParcelable("launch_args", this)
                }
                otpType?.apply {
                    putString("EXTRA_TYPE", this)
                }
                putString("EXTRA_CARD_NO", cardNo)
                putString("EXTRA_OTP_FLOW_TYPE", flowType)
                putString("EXTRA_EMAIL", email)
            }
            return Intent(context, ChangeATMPinOtpVerifyActivity::class.java).putExtras(bundle)
        }
    }
}
