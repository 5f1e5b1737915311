/*
 * Reuses the OTP verify screen to obtain a ref auth token, sending verify and resend calls to
 * AppSecurityViewModel. A verified OTP finishes with RESULT_OK and the token under
 * EXTRA_CASH_WITHDRAW_OTP_REF_AUTH_TOKEN. A back press finishes with RESULT_CANCELED, so the
 * caller gets a token only after a successful verify.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.model.OtpResendRegisterDisplay
import com.zenrifen.onboard.ui.email.AppSecurityViewModel
import extensions.observeLiveData
import org.koin.android.ext.android.inject

class RefAuthTokenOtpVerifyActivity : OtpVerifyActivity() {

    /**
     * NONE skips lazy locking, so these must be read from one thread only, the main thread where
     * lifecycle callbacks run.
     */
    private val citizenSession: AppPreferences by inject(mode = LazyThreadSafetyMode.NONE)
    private val appSecurityViewModel: AppSecurityViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Swaps in the stored citizen id; if the base class left citizenDisplay null, it stays
        // null.
        citizenDisplay = citizenDisplay?.copy(citizenId = citizenSession.citizenId)
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE") ?: ""
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Errors are shown and onError returns true. A reply counts as success only when status is
        // "0000"; any other status is shown as a FeatureFailure whose message reads retMessage.
        appSecurityViewModel.verifyOtpResult.observeLiveData(this) { resp ->
            handleResponse(resp, onError = {
                handleFailure(it.failure)
                true
            }, onSuccess = {
                if (it.status == "0000") {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("EXTRA_CASH_WITHDRAW_OTP_REF_AUTH_TOKEN", it.refAuthToken)
                    })
                    finish()
                } else handleFailure(object : Failure.FeatureFailure() {
                    override val message get() = it.retMessage
                })
            })
        }
        appSecurityViewModel.resendOtpResult.observeLiveData(this) { result ->
            handleResponse(result, onError = {
                handleFailure(it.failure)
                true
            }, onSuccess = {
                if (it.status == "0000") {
                    // Saving the new reference numbers makes the next resendOtp and the displayed
                    // reference code use them.
                    resendDisplay = OtpResendRegisterDisplay(it.status, it.otpRefNo, it.otpSystemRefNo, null, null)
                    binding.tvReferCode.text = resendDisplay?.otpRefNo
                } else handleFailure(object : Failure.FeatureFailure() {
                    override val message get() = it.retMessage
                })
            })
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun resendOtp() {
        appSecurityViewModel.resendOtp(
            if (resendDisplay != null) {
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
        )
    }

    /**
     * Maps the base screen's register request onto the customer verify request, turning null
     * fields into empty strings.
     */
    override fun submitOtp(request: OtpVerifyRegisterRequest) {
        appSecurityViewModel.verifyOtp(
            CustomerOtpVerifyRequest(
                otpRefNo = request.otpRefNo ?: "",
                otpCode = request.otpCode ?: "",
                otpSystemRefNo = request.otpSystemRefNo ?: ""
            )
        )
    }
}
