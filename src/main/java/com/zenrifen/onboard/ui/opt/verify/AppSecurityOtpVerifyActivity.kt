package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.model.OtpResendRegisterDisplay
import com.zenrifen.onboard.ui.email.AppSecurityViewModel
import extensions.observeChanges
import org.koin.android.ext.android.inject
import app.store.AppPreferences

/**
 * OTP verify screen for the app security flow.
 *
 * On successful verification, returns the **refAuthToken** to the caller via
 * `EXTRA_APP_SECURITY_OTP_REF_AUTH_TOKEN`.
 */
class AppSecurityOtpVerifyActivity : OtpVerifyActivity() {

    private val customerSession: AppPreferences by inject()

    private val viewModel: AppSecurityViewModel by inject()

    /**
     * Calls [OtpVerifyActivity.readIntentExtras], then overlays the citizen id from
     * [AppPreferences] and reads the OTP flow type from the intent.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        // This runs after super so the session citizen id replaces the one read from the intent;
        // if citizenDisplay is still null it stays null.
        citizenDisplay = citizenDisplay?.copy(citizenId = customerSession.citizenId)
        // If the extra is missing, flowType is an empty string.
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE") ?: ""
    }

    /**
     * On verify "0000": returns refAuthToken to caller via EXTRA_APP_SECURITY_OTP_REF_AUTH_TOKEN.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.verifyOtpResult.observeChanges(this) { result ->
            handleResponse(
                result,
                onError = {
                    handleFailure(it.failure)
                    true
                },
                onSuccess = {
                    if (it.status == "0000") {
                        // Return the refAuthToken to the caller.
                        val resultIntent = Intent().apply {
                            putExtra(
                                "EXTRA_APP_SECURITY_OTP_REF_AUTH_TOKEN",
                                it.refAuthToken
                            )
                        }
                        // The result must be set before finish() or the caller will not receive
                        // the token.
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    } else {
                        // Any status other than "0000" goes through the failure path and shows the
                        // server's retMessage.
                        handleFailure(object : Failure.FeatureFailure() {
                            override val message get() = it.retMessage
                        })
                    }
                }
            )
        }

        viewModel.resendOtpResult.observeChanges(this) { result ->
            handleResponse(
                result,
                onError = {
                    handleFailure(it.failure)
                    true
                },
                onSuccess = {
                    if (it.status == "0000") {
                        // The new reference pair is kept so the next resend sends it instead of
                        // the original one.
                        resendDisplay = OtpResendRegisterDisplay(
                            status = it.status,
                            otpRefNo = it.otpRefNo,
                            otpSystemRefNo = it.otpSystemRefNo,
                            citizenId = null,
                            passport = null
                        )
                        binding.tvReferCode.text = resendDisplay?.otpRefNo
                    } else {
                        handleFailure(object : Failure.FeatureFailure() {
                            override val message get() = it.retMessage
                        })
                    }
                }
            )
        }
    }

    /**
     * Submits the OTP for verification; the result is handled in [observeViewModel].
     */
    override fun submitOtp(request: OtpVerifyRegisterRequest) {
        // Null fields are sent as empty strings.
        val otpVerifyRequest = CustomerOtpVerifyRequest(
            otpRefNo = request.otpRefNo ?: "",
            otpCode = request.otpCode ?: "",
            otpSystemRefNo = request.otpSystemRefNo ?: ""
        )
        viewModel.verifyOtp(otpVerifyRequest)
    }

    /**
     * Resend uses the most recent OTP reference numbers from [resendDisplay] if available,
     * falling back to the ones in [citizenDisplay].
     */
    override fun resendOtp() {
        // resendDisplay is set only after a resend succeeds, so the first resend uses the
        // reference numbers from citizenDisplay and later ones use the latest pair.
        val resendRequest = if (resendDisplay != null) {
            CustomerOtpResendRequest(
                otpRefNo = resendDisplay?.otpRefNo ?: "",
                otpSystemRefNo = resendDisplay?.otpSystemRefNo ?: ""
            )
        } else {
            CustomerOtpResendRequest(
                otpRefNo = citizenDisplay?.otpRefNo ?: "",
                otpSystemRefNo = citizenDisplay?.otpSystemRefNo ?: ""
            )
        }
        viewModel.resendOtp(resendRequest)
    }

    /**
     * Returns [RESULT_CANCELED] to the caller when the user presses back.
     */
    override fun onBackPressed() {
        // This sets an explicit cancel result and finishes without calling super, so the caller
        // gets no token.
        setResult(RESULT_CANCELED)
        finish()
    }
}
