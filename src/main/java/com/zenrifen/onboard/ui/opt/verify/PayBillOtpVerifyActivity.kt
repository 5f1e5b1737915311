/*
 * Verifies a bill-payment OTP in two chained network steps and hands the outcome back to the
 * calling screen. When the base screen submits an OTP, submitOtp stores the request and starts a
 * status check. A successful check result then triggers the pay-bill verification, built from the
 * stored OTP fields and the selected card. The pay-bill response is returned with RESULT_OK and
 * the screen finishes. Failures are mapped to bottom sheets that either retry, cancel with an
 * exceed flag, or close with result code 99.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.apilayer.repository.ktb.KtbCheckRequest
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRequst
import com.zenrifen.app.R
import com.zenrifen.core.extension.orDefaultLoadingText
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import lifecycle.observeLiveData
import org.koin.android.ext.android.inject
import app.store.AppPreferences

open class PayBillOtpVerifyActivity : OtpVerifyActivity() {

    /**
     * Supplies both LiveData streams observed below and the two calls that feed them.
     */
    private val viewModel: KtbPayBillViewModel by inject()
    private val citizenProfile: AppPreferences by inject()

    /**
     * Stays null when the intent carries no card; the status check then gets false and the loan
     * flag is false.
     */
    private var selectedCard: CardInfo2? = null
    /**
     * Assigned only in submitOtp and read in the status-check observer, so submitOtp must run
     * before a check succeeds or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var otpVerifyRequest: OtpVerifyRegisterRequest

    companion object {
        /**
         * Result code sent back when the user closes an unrecoverable error, so the caller can
         * tell it apart from RESULT_OK.
         */
        private const val DEFAULT_CODE = 99
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Replaces the display data with a copy carrying the stored citizen id; a null
        // citizenDisplay stays null.
        citizenDisplay = citizenDisplay?.copy(citizenId = citizenProfile.citizenId)
        // A missing extra leaves flowType as an empty string, not null.
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE") ?: ""
        selectedCard = intent?.getParcelableExtra("extra_selected_card")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Terminal step of the flow: success returns the response to the caller, and errors share
        // the mapping in handleError.
        viewModel.payBillResult.observeLiveData(this) {
            when (it) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    dismissLoadingView()
                    val result = Intent().apply {
                        putExtra("EXTRA_PAY_BILL_KTB_RESPONSE", it.value)
                    }
                    setResult(RESULT_OK, result)
                    finish()
                }
                is Response.Error -> {
                    dismissLoadingView()
                    handleError(it.failure)
                }
            }
        }
        viewModel.ktbCheckResult.observeLiveData(this) {
            when (it) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    // A successful check chains straight into the pay-bill OTP verify. When a result
                    // is present, the payBillResult observer dismisses the loading view.
                    it.value.result?.let { ktbCheck ->
                        viewModel.verifyPayBillKtbOtp(
                            PayBillByKtbRequst(
                                otpVerifyRequest.otpCode,
                                otpVerifyRequest.otpRefNo,
                                otpVerifyRequest.otpSystemRefNo,
                                ktbCheck.identityType,
                                ktbCheck.correlationID,
                                // Cash and car loan cards get the flag set
                                (selectedCard?.cardType == "cash" || selectedCard?.cardType == "carloan")
                            )
                        )
                    }
                    // Without a result no chained call starts, so nothing else would ever dismiss
                    // the loading view.
                    if (it.value.result == null) dismissLoadingView()
                }
                is Response.Error -> {
                    dismissLoadingView()
                    handleError(it.failure)
                }
            }
        }
    }

    /**
     * Final, so subclasses cannot change it, and failures reported by the base screen use the same
     * mapping as this screen's own calls.
     */
    final override fun handleFailure(failure: Failure) {
        handleError(failure)
    }

    override fun submitOtp(request: OtpVerifyRegisterRequest) {
        otpVerifyRequest = request
        // The flag is true only when a card with a non-null number was passed, e.g. no card extra
        // gives false.
        viewModel.checkKTBStatus(KtbCheckRequest(selectedCard?.cardNumber != null))
    }

    fun handleError(failure: Failure) {
        // Resolves a message and a code first. Two server codes skip the code mapping and show
        // their own sheet.
        val (message, code) = when (failure) {
            is Failure.ServerError -> {
                if (failure.formData?.retMsgCode == "CC00090022" || failure.formData?.retMsgCode == "CCSOA0028") {
                    ErrorBottomSheet(
                        icon = R.drawable.ic_error_default,
                        title = getString(R.string.PB_045),
                        subTitle = getString(R.string.PB_046),
                        positiveText = getString(R.string.PB_047),
                        positiveListener = {
                            val result = Intent().apply {}
                            setResult(DEFAULT_CODE, result)
                            finish()
                        }
                    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    // Returning here prevents a second sheet from being shown by the code mapping
                    // below.
                    return
                } else {
                    // A server error with no retMessage falls back to a generic text, and a
                    // missing code becomes empty, which lands in the generic branch below.
                    Pair(
                        failure.formData?.retMessage ?: getString(R.string.LOAD_005),
                        failure.formData?.retMsgCode ?: ""
                    )
                }
            }
            else -> {
                // Non-server failures always get an empty code, so they always end in the generic
                // close sheet.
                Pair(
                    if (failure.message.isNullOrEmpty()) getString(R.string.LOAD_005) else orDefaultLoadingText(
                        this,
                        failure.message
                    ),
                    ""
                )
            }
        }

        // Two of these codes end the flow through onCancel. The other two keep the screen open and
        // clear the entered OTP so the user can retry.
        val errorBottomSheetFragment: DialogFragment = when (code) {
            "CCOTP00004" -> {
                ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.OTP_ERR_004),
                    subTitle = getString(R.string.OTP_ERR_006),
                    positiveText = getString(R.string.COMM_03),
                    positiveListener = {
                        onCancel()
                    }
                )
            }
            "CCOTP00010" -> {
                ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.OTP_ERR_004),
                    subTitle = getString(R.string.OTP_ERR_005),
                    positiveText = getString(R.string.COMM_03),
                    positiveListener = {
                        onCancel()
                    }
                )
            }
            "CCOTP00011" -> {
                ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.OTP_ERR_001),
                    subTitle = getString(R.string.COMM_01),
                    positiveText = getString(R.string.COMM_02),
                    positiveListener = {
                        clearOtpCode()
                    }
                )
            }
            "CC00090203" -> {
                ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.OTP_ERR_007),
                    subTitle = getString(R.string.OTP_ERR_008),
                    positiveText = getString(R.string.COMM_02),
                    positiveListener = {
                        clearOtpCode()
                    }
                )
            }
            else -> {
                // Shows the resolved message. Closing returns DEFAULT_CODE instead of RESULT_OK.
                ErrorBottomSheet(
                    title = message,
                    subTitle = getString(R.string.COMM_01),
                    positiveText = getString(R.string.btn_close),
                    positiveListener = {
                        val result = Intent().apply {}
                        setResult(DEFAULT_CODE, result)
                        finish()
                    }
                )
            }
        }
        errorBottomSheetFragment.show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Open for subclasses. This also returns RESULT_OK, so the caller has to check the exceed flag
     * rather than the result code to tell it from a successful payment.
     */
    open fun onCancel() {
        Intent().apply {
            putExtra("EXTRA_PAY_BILL_OTP_EXCEED", true)
        }.also { intent ->
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
