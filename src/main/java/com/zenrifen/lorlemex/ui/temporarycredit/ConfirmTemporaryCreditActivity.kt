/*
 * Shows a confirmation screen for a temporary credit line increase, filled from a CreditLineInfo
 * passed in the launching intent under "INFO". The confirm button gets a SendOtpTouchListener, and
 * the view model's customerOtpSendResult is observed. A "0000" status opens an OTP dialog through
 * the navigator with request code 1204. When that dialog returns RESULT_OK with a token,
 * onActivityResult calls confirmLorleMexLine, and its observed result opens
 * SummaryTemporaryCreditActivity or shows an error dialog. creditLineInfo must be set in
 * setUpViews before either result arrives.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewConfiguration
import com.zenrifen.core.util.FormatUtils
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.DateFormatter
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.lorlemex.common.BaseTemporaryCreditActivity
import app.creditline.CreditLineInfo
import app.creditline.CreditLineSummary
import databinding.ActivityConfirmTemporaryCreditBinding
import kotlin.jvm.internal.Ref
import livedata.observeLiveData
import app.navigation2.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.otp.OtpResponse

class ConfirmTemporaryCreditActivity : BaseTemporaryCreditActivity<ViewBinding>() {

    /**
     * Assigned only when the intent carries "INFO"; reading it in onActivityResult or the confirm
     * success path without that extra throws UninitializedPropertyAccessException.
     */
    lateinit var creditLineInfo: CreditLineInfo

    internal val viewModel: TemporaryCreditViewModel by viewModel()
    private val onboardRouter: AppNavigator by inject()

    /**
     * Starts empty and is overwritten by each OTP result before being sent in the confirm request.
     */
    private var otpRefAuthToken = ""

    /**
     * The return type is the generic ViewBinding, so setUpViews casts binding back to the concrete
     * type.
     */
    override fun getViewBinding(): ViewBinding {
        return ActivityConfirmTemporaryCreditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
            this,
            R.string.installment_info,
            R.string.installment_tc_confirm
        )
    }

    override fun setUpViews() {
        initCustomToolbar("", "SIMPLE")
        intent?.let {
            // If the extra is absent, no label is filled and no touch listener is attached.
            it.getParcelableExtra<CreditLineInfo>("INFO")
                ?.let { info ->
                    creditLineInfo = info
                    (binding as ActivityConfirmTemporaryCreditBinding).apply {
                        // A null cardListDisplay leaves the name and number blank and passes an
                        // empty URL to loadImage.
                        clCardInfo.tvCardName.text = info.cardListDisplay?.cardName ?: ""
                        clCardInfo.tvCardNumber.text = info.cardListDisplay?.cardNoMask ?: ""
                        clCardInfo.ivCardArtwork.loadImage(info.cardListDisplay?.artworkUrl ?: "")

                        val creditLimit = info.creditLimit
                        creditLimitLabel.setValue("${FormatUtils.formatAmount(creditLimit.toString())} ${getString(R.string.PRD_011)}")
                        val creditAvailable = info.creditAvailable
                        availableBalance.setValue("${FormatUtils.formatAmount(creditAvailable.toString())} ${getString(R.string.PRD_011)}")
                        val increaseAmount = info.addLorleMex
                        requestedCreditLineAmount.setValue("${FormatUtils.formatAmount(increaseAmount.toString())} ${getString(R.string.PRD_011)}")
                        // The after-request figures treat a null side as zero, e.g. limit 50000.0
                        // plus increase 10000.0 formats "60000.0"; each amount is followed by the
                        // PRD_011 string.
                        creditLimitAfterRequest.setValue("${FormatUtils.formatAmount(((increaseAmount ?: 0.0) + (creditLimit ?: 0.0)).toString())} ${getString(R.string.PRD_011)}")
                        availableBalanceAfterRequest.setValue("${FormatUtils.formatAmount(((increaseAmount ?: 0.0) + (creditAvailable ?: 0.0)).toString())} ${getString(R.string.PRD_011)}")
                        reason.setValue(info.purposeText ?: "")
                        // The start date is formatted with date and time, the end date with the
                        // compact date pattern, and both are joined with " - ".
                        val sdf = "yyyy-MM-dd HH:mm:ss"
                        val sdfDate = "yyyyMMdd"
                        effectiveTime.setValue("${
                            DateFormatter.format(
                                info.lorleMexStartDate,
                                sdf
                            )
                        } - ${DateFormatter.format(info.lorleMexUntilDate, sdfDate)}")

                        // Touch state shared with the confirm button's listener
                        val touchSlop = ViewConfiguration.get(confirmButton.context).scaledTouchSlop
                        // FloatRef boxes let the listener write the press position on one event
                        // and read it on a later one; touchSlop is the platform's scaled distance
                        // for telling a drag from a tap.
                        val startX = Ref.FloatRef()
                        val startY = Ref.FloatRef()
                        confirmButton.setOnTouchListener(
                            SendOtpTouchListener(
                                startX,
                                startY,
                                touchSlop,
                                confirmButton,
                                this@ConfirmTemporaryCreditActivity
                            )
                        )
                    }
                }
        }
    }

    override fun observeViewModel() {
        // The error path hides the loading view before showing the error, so the screen does not
        // stay blocked.
        viewModel.confirmLorleMexLineResult.observeLiveData(this, {
            handleResponse(it, onError = {
                dismissLoadingView()
                showActivityError(it)
                true
            }, onSuccess = { response ->
                response?.let { summary ->
                    startActivity(
                        Intent(this, SummaryTemporaryCreditActivity::class.java).putExtras(
                            Bundle().apply {
                                // The summary takes limit, availability, increase amount and card
                                // type from creditLineInfo, but purpose, dates and reference code
                                // from the server response. The selected card extra is forwarded
                                // unchanged from the incoming intent.
                                putParcelable(
                                    "SUMMARY",
                                    CreditLineSummary(
                                        creditLimit = creditLineInfo.creditLimit,
                                        lorleMexAvailable = creditLineInfo.lorleMexAvailable,
                                        creditAvailable = creditLineInfo.creditAvailable,
                                        purposeSelected = summary.purposeSelected,
                                        addLorleMex = creditLineInfo.addLorleMex,
                                        lorleMexStartDate = summary.lorleMexStartDate,
                                        lorleMexUntilDate = summary.lorleMexUntilDate,
                                        referenceCode = summary.referenceCode,
                                        cardGroup = creditLineInfo.cardListDisplay?.cardType
                                    )
                                )
                            }
                        ).putExtra(
                            "EXTRA_CARD_LIST_SELECTED",
                            intent.getParcelableExtra<Parcelable>(
                                "EXTRA_CARD_LIST_SELECTED"
                            )
                        )
                    )
                } ?: showErrorDialog(
                    getString(R.string.ITCL_064),
                    getString(R.string.ITCL_057)
                ).apply {
                    // This runs only when the response body is null, so closing the dialog's
                    // positive action also closes the screen.
                    positiveListener = {
                        finish()
                    }
                }
            })
        })

        viewModel.customerOtpSendResult.observeLiveData(this, { response ->
            handleResponse(response, onSuccess = {
                if (it.status == "0000") {
                    // Request code 1204 must match the check in onActivityResult for the OTP token
                    // to come back here; "TEMPCREDITLINE" is passed as the dialog's context tag.
                    onboardRouter.showDialog(
                        this,
                        1204,
                        OtpResponse(
                            status = it.status,
                            otpRefNo = it.otpRefNo,
                            mobileNo = it.mobileNo,
                            otpSystemRefNo = it.otpSystemRefNo,
                            null,
                            null
                        ),
                        "TEMPCREDITLINE"
                    )
                } else {
                    // Any status other than "0000" shows the server's retMessage, or a blank title
                    // if it is null.
                    ErrorBottomSheet(
                        title = it.retMessage ?: "",
                        positiveText = getString(R.string.COMM_02)
                    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                }
            })
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 1204 results are handled; RESULT_OK with a token starts the confirm call, while a
        // cancel or a missing token does nothing and the screen stays open.
        if (requestCode == 1204) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.extras?.apply {
                    // The request sends empty strings and 0.0 for missing card number, purpose or
                    // amount rather than stopping.
                    getString("EXTRA_CASH_WITHDRAW_OTP_REF_AUTH_TOKEN")
                        ?.let { otpRef ->
                            otpRefAuthToken = otpRef
                            //call api
                            viewModel.confirmLorleMexLine(
                                ConfirmLorleMexLineRequest(
                                    cardNo = creditLineInfo.cardListDisplay?.cardNumber ?: "",
                                    addLorleMex = creditLineInfo.addLorleMex ?: 0.0,
                                    codePurpose = creditLineInfo.purposeSelected ?: "",
                                    refAuthToken = otpRefAuthToken
                                )
                            )
                        }
                }
            }
        } else {
            // A result for any other request code ends this screen with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}
