/*
 * Runs physical card activation after the inherited OTP verification flow. readIntentExtras takes
 * the card number, flow type and card details from the intent. finishWithCardActivation then
 * builds a PhysicalCardActivateRequest from those card details and the OTP response's auth token.
 * It posts Loading and starts the use case, and PhysicalCardActivateResultLambda later writes
 * Success or Error into physicalCardActivateResult. The observer set in observeViewModel dismisses
 * loading, then opens the success screen or picks an error bottom sheet by error code.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpResponse
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.toTelUri
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import lifecycle.observeData
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.OtpIntentFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivatePhysicalOtpVerifyActivity : DigitalCardActivateOtpVerifyActivity() {

    val viewModel by viewModel<PhysicalCardActivateViewModel>()
    val navigator by inject<OtpIntentFactory>()

    /**
     * Filled only by readIntentExtras. While it is null, finishWithCardActivation sends no
     * request, and a successful response skips the success screen.
     */
    var cardDisplay: CardInfo2? = null

    companion object {
        const val NO_FLAGS = 0

        /**
         * Shows a bottom sheet whose single button finishes the activity. By default the button
         * label is the AC_016 string, resolved from the given activity.
         */
        fun showErrorDialog(
            activity: ActivatePhysicalOtpVerifyActivity,
            title: String,
            subTitle: String? = null,
            positiveText: String = activity.getString(R.string.AC_016)
        ) {
            ErrorBottomSheet(
                positiveText = positiveText,
                title = title,
                subTitle = subTitle,
                positiveListener = { activity.finish() }
            ).show(activity.supportFragmentManager, "ErrorBottomSheetFragment.kt")
        }
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // orEmpty turns a missing extra into an empty string, so these fields never hold null.
        extraValue = intent?.getStringExtra("EXTRA_CARD_NO").orEmpty()
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE").orEmpty()
        cardDisplay = intent?.getParcelableExtra("EXTRA_CARD_DISPLAY")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both callbacks dismiss the loading view before doing anything else, so it never stays on
        // screen after a reply.
        viewModel.physicalCardActivateResult.observeData(this) {
            handleResponse(it,
                onSuccess = { res ->
                    dismissLoadingView()
                    if (res.responseCode == "000") {
                        cardDisplay?.let { card ->
                            startActivity(
                                navigator.buildVerifyIntent(
                                    this,
                                    ActivateCardSuccessDisplay(
                                        activateStatus = res.responseCode,
                                        referenceCode = res.responseNumber,
                                        transactionDateTime = formatDate(res.responseDateTime),
                                        productId = "444"
                                    ),
                                    card
                                )
                            )
                        }
                        // The activity finishes even when cardDisplay is null, in which case it
                        // closes without opening the success screen.
                        finish()
                    } else {
                        // A null retMessage becomes an empty string, so an unknown code falls
                        // through to the generic AC_014/AC_015 dialog.
                        handleErrorDialog(res.retMsgCode, res.retMessage.orEmpty())
                    }
                },
                onError = { error ->
                    dismissLoadingView()
                    when (val failure = error.failure) {
                        is Failure.ServerError -> {
                            // When formData is null the code is empty and the message is null,
                            // which also ends in the generic dialog.
                            handleErrorDialog(
                                failure.formData?.retMsgCode.orEmpty(),
                                failure.formData?.retMessage
                            )
                        }
                        else -> {
                            // Failures other than ServerError show the fixed generic title and
                            // subtitle.
                            val title = getString(R.string.AC_014)
                            val subTitle = getString(R.string.AC_015)
                            showErrorDialog(this, title, subTitle)
                        }
                    }
                    true
                }
            )
        }
    }

    override fun finishWithCardActivation(res: CardActiveVerifyOtpResponse) {
        // Without card details it returns before posting Loading, so no request is made and no
        // result follows.
        val cardDisplay = this.cardDisplay ?: return
        val request = PhysicalCardActivateRequest(
            cardDisplay.cardNumber,
            cardDisplay.expiryDate,
            res.refAuthToken
        )
        // Loading is set first, and the result lambda later replaces it with Success or Error.
        viewModel.physicalCardActivateResult.value = Response.Loading
        viewModel.physicalCardActivateUseCase(request, result = PhysicalCardActivateResultLambda(viewModel))
    }

    /**
     * Maps a server error code to a dialog. Three known codes get their own sheets; any other code
     * shows errMsg, or the generic text when errMsg is null or empty.
     */
    fun handleErrorDialog(errCode: String?, errMsg: String?) {
        when (errCode) {
            "CCSOA03446" -> {
                // Titles the sheet with the server message. Confirming sets result code 99 and
                // finishes.
                ErrorBottomSheet(
                    positiveText = getString(R.string.COMM_02),
                    title = errMsg.orEmpty(),
                    positiveListener = {
                        setResult(99)
                        finish()
                    }
                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
            }
            "CCSOA00016" -> {
                // The positive button dials prefs.ktcContactNum and leaves the activity open. The
                // negative button returns RESULT_OK with the incorrect-expiry flag and finishes.
                ErrorBottomSheet(
                    positiveText = getString(R.string.AC_018),
                    negativeText = getString(R.string.AC_016),
                    title = getString(R.string.AC_029),
                    subTitle = getString(R.string.AC_017),
                    positiveListener = {
                        startActivity(Intent(Intent.ACTION_DIAL, prefs.ktcContactNum.orEmpty().toTelUri()))
                    },
                    negativeListener = {
                        val result = Intent().apply {
                            putExtra("EXTRA_PHYSICAL_CARD_ACTIVATE_INCORRECT_EXPIRY", true)
                        }
                        setResult(RESULT_OK, result)
                        finish()
                    },
                    icon = R.drawable.ic_error_pin

                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
            }
            "CRD0006" -> {
                // Uses fixed strings instead of the server message. Confirming returns result code
                // 99, as with CCSOA03446.
                ErrorBottomSheet(
                    positiveText = getString(R.string.ERR_APHY_03),
                    title = getString(R.string.ERR_APHY_01),
                    subTitle = getString(R.string.ERR_APHY_02),
                    positiveListener = {
                        setResult(99)
                        finish()
                    }

                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
            }
            else -> {
                when {
                    // For example, handleErrorDialog("X", "") shows AC_014/AC_015, while
                    // handleErrorDialog("X", "Blocked") shows "Blocked" with a COMM_02 button.
                    errMsg.isNullOrEmpty() -> {
                        val title = getString(R.string.AC_014)
                        val subTitle = getString(R.string.AC_015)
                        showErrorDialog(this, title, subTitle)
                    }
                    else -> {
                        val positiveText = getString(R.string.COMM_02)
                        showErrorDialog(this, errMsg, positiveText = positiveText)
                    }
                }
            }
        }
    }
}
