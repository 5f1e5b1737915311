/*
 * Runs the confirm step of a cash withdrawal or cash installment, paid from a chosen card into an
 * account. init reads the card list, selected card, detail rows, account and withdrawal info from
 * the launching intent, and setUpViews shows them with a slide-to-confirm button. Sliding sends an
 * OTP, and a successful send opens a dialog with request code 1203. When that dialog returns
 * RESULT_OK, its auth token is stored and a random order id is fetched. That order id triggers a
 * withdrawal request or an installment request, chosen by paymentType. The request's status then
 * leads to the receipt screen or to an error. The state carried across these asynchronous steps is
 * otpRefAuthToken, transactionType and currentCardSlide.
 */
package com.zenrifen.cashwithdrawal.ui

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.apilayer.repository.cw.CashInstallmentRequest
import com.zenrifen.apilayer.repository.cw.CashWithdrawalRequest
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.ui.confirm.CashWithdrawalConfirmViewModel
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.extension.getErrorMessage
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.networks.model.Failure
import databinding.ActivityNewCashWithDrawalConfirmBinding
import lifecycle.observe
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import app.navigation2.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.otp.OtpResponse

/**
 * Screen that lets the user pick the paying card and confirm by sliding; everything after the
 * slide is driven by LiveData observers and onActivityResult.
 */
class NewCashWithdrawalConfirmActivity : BaseCashWithdrawalActivity<ViewBinding>() {
    val viewModel: CashWithdrawalConfirmViewModel by viewModel()
    val onboardRouter: AppNavigator by inject(mode = LazyThreadSafetyMode.NONE)

    private var fromFlow: String = ""
    /**
     * Card the requests are built from; it starts as the intent's selection and follows the slider
     * as the user swipes.
     */
    private var currentCardSlide: CardSliderDisplay? = null
    private var cardSlideList: ArrayList<CardSliderDisplay> = arrayListOf()
    /**
     * Rows shown in rvDetails; the same list is later extended and forwarded to the receipt
     * screen.
     */
    private var detailList: ArrayList<ItemRowDetailModel> = arrayListOf()
    private var accountInfo: AccountDisplayModel? = null

    private var cashWithdrawalInfo: CashWithdrawalInfo? = null
    /**
     * Empty until the OTP dialog returns RESULT_OK; it is copied into both request bodies as
     * refAuthToken.
     */
    var otpRefAuthToken = ""
    /**
     * Set on each slide to "CASHWITHDRAW" or "CASHINSTALLMENT", then passed both to sendOtp and to
     * the OTP dialog.
     */
    var transactionType: String = ""

    /**
     * Created on first access in setUpViews, so the list and the RecyclerView share one adapter
     * instance.
     */
    private val rowDetailAdapter by lazy {
        MenuAdapter()
    }
    /**
     * Inflates the layout and checks the required views in a fixed order, moving missingId forward
     * before each lookup. tvTitle, clDetails and tvTitleCashwithdrawalDetail must exist but are
     * not passed to the binding. If a check fails, the exception names the first view that was
     * absent.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_cash_with_drawal_confirm, null, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<SlideToConfirmButton>(view, R.id.btnConfirm)
        if (btnConfirm != null) {
            missingId = R.id.cardLayout
            val cardLayout = ViewBindings.findChildViewById<CardSliderLayout>(view, R.id.cardLayout)
            if (cardLayout != null) {
                missingId = R.id.clDetails
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDetails) != null) {
                    missingId = R.id.rvDetails
                    val rvDetails = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvDetails)
                    if (rvDetails != null) {
                        missingId = R.id.tvTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                            missingId = R.id.tvTitleCashwithdrawalDetail
                            if (ViewBindings.findChildViewById<AppCompatTextView>(
                                    view,
                                    R.id.tvTitleCashwithdrawalDetail
                                ) != null
                            ) {
                                return ActivityNewCashWithDrawalConfirmBinding(
                                    view as ConstraintLayout,
                                    btnConfirm,
                                    cardLayout,
                                    rvDetails
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message identifies
        // the exact id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds the launch intent; its extra keys must stay identical to the ones read in init, or
     * the fields fall back to their defaults.
     */
    companion object CashWithdrawalConfirmIntentFactory {
        const val RESULT_NONE = 0

        /**
         * cashWithdrawalInfo is required here, but init still reads it as nullable; without it,
         * the slide handler does nothing.
         */
        fun createIntent(
            context: Context,
            fromFlow: String,
            cardSlideLists: ArrayList<CardSliderDisplay>,
            currentCardSlide: CardSliderDisplay?,
            withdrawalDetails: ArrayList<ItemRowDetailModel>,
            accountInfo: AccountDisplayModel?,
            cashWithdrawalInfo: CashWithdrawalInfo
        ): Intent {
            return Intent(
                context,
                NewCashWithdrawalConfirmActivity::class.java
            ).apply {
                putExtra("EXTRA_FROM_FLOW", fromFlow)
                putParcelableArrayListExtra("EXTRA_CARD_SLIDE_LIST", cardSlideLists)
                putExtra("EXTRA_CURRENT_CARD_SLIDE", currentCardSlide)
                putParcelableArrayListExtra("EXTRA_DETAIL_LIST", withdrawalDetails)
                putExtra("EXTRA_ACCOUNT_INFO", accountInfo)
                putExtra("EXTRA_CASH_WITHDRAWAL_INFO", cashWithdrawalInfo)
            }
        }
    }
    /**
     * Reads the extras into fields after the base init. A missing extra leaves "" for fromFlow, an
     * empty list for either list, or null for the card, account and withdrawal info.
     */
    override fun init() {
        super.init().apply {
            fromFlow = intent?.getStringExtra("EXTRA_FROM_FLOW") ?: ""
            currentCardSlide = intent?.getParcelableExtra<CardSliderDisplay>("EXTRA_CURRENT_CARD_SLIDE")
            cardSlideList = intent?.getParcelableArrayListExtra<CardSliderDisplay>("EXTRA_CARD_SLIDE_LIST") ?: arrayListOf()
            detailList = intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_DETAIL_LIST") ?: arrayListOf()
            accountInfo = intent?.getParcelableExtra<AccountDisplayModel>("EXTRA_ACCOUNT_INFO")
            cashWithdrawalInfo = intent?.getParcelableExtra("EXTRA_CASH_WITHDRAWAL_INFO")
        }
    }

    /**
     * Registers four observers that form the chain: OTP send result, random order id, withdrawal
     * result and installment result.
     */
    override fun observeViewModel() {
        // The order id is fetched only after OTP success. On error the slider is reset so the user
        // can slide again, the message is shown and the failure is tracked.
        observe(viewModel.getRandomOrderIdLiveData, this) {
            handleResponse(
                response = it,
                onLoading = { setLoadingState(true) },
                onError = { failed ->
                    (binding as ActivityNewCashWithDrawalConfirmBinding).btnConfirm.resetSlider()
                    dismissLoadingView()
                    showErrorMessage(getErrorMessage(failed.failure.message))
                    trackUnsuccessEvent()
                    true
                },
                onSuccess = { responseData ->
                    responseData?.randomOrderId?.let { randomOrderId ->
                        cashWithdrawalInfo?.let { widgetInfo ->
                            val paymentType = widgetInfo.paymentType
                            // amount is sent as text through toString(), so a Double amount such
                            // as 1500.0 goes out as "1500.0".
                            val totalAmount = widgetInfo.amount

                            // paymentType 1 builds a plain withdrawal and any other value builds
                            // an installment, the same split the slide handler uses for
                            // transactionType.
                            when (paymentType) {
                                1 ->{
                                    // Both the account and the current card must be non-null, or
                                    // no request is sent. An expireDate of "2607" gives expYear
                                    // "2026" and expMonth "07". A null expireDate gives "2000" and
                                    // "1".
                                    accountInfo?.let { accountInfo ->
                                        currentCardSlide?.let { currentCardSlide ->

                                            val requestBody = CashWithdrawalRequest(
                                                bankAccountNo = accountInfo.accountNo ?: "",
                                                payeeBankCode = accountInfo.bankCode ?: "",
                                                cardNo = currentCardSlide.cardNoDecrypt ?: "",
                                                amount = totalAmount.toString(),
                                                expYear = "20" + (currentCardSlide.expireDate?.substring(0, 2) ?: "00"),
                                                bankName = widgetInfo.bankName,
                                                randomOrderId = randomOrderId,
                                                expMonth = currentCardSlide.expireDate?.substring(2) ?: "1",
                                                refAuthToken = otpRefAuthToken,
                                            )

                                            viewModel.requestCashWithDrawal(requestBody)
                                        }
                                    }
                                }
                                else ->{
                                    accountInfo?.let { accountInfo ->
                                        currentCardSlide?.let { currentCardSlide ->

                                            val montlyPayment = widgetInfo.monthlyAmount ?: 0.0
                                            // Uses the same card, account and expiry mapping as
                                            // the withdrawal, plus month from installmentTerms and
                                            // monthlyNum, which falls back to 0.0 when
                                            // monthlyAmount is null.
                                            val requestBody = CashInstallmentRequest(
                                                cardNo = currentCardSlide.cardNoDecrypt ?: "",
                                                bankAccountNo = accountInfo.accountNo ?: "",
                                                payeeBankCode =  accountInfo.bankCode  ?: "",
                                                month = widgetInfo.installmentTerms.toString(),
                                                amount = totalAmount .toString(),
                                                expYear = "20" + (currentCardSlide.expireDate?.substring(0, 2) ?: "00"),
                                                expMonth = currentCardSlide.expireDate?.substring(2) ?: "1",
                                                bankName = widgetInfo.bankName,
                                                randomOrderId = randomOrderId,
                                                monthlyNum = montlyPayment ,
                                                refAuthToken =  otpRefAuthToken
                                            )
                                            viewModel.requestCashInstallment(requestBody)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }

        // Observe the result
        observe(viewModel.cashWithdrawalLiveData, this) {
            // Withdrawal result. In non-simple mode, onLoading calls setLoadingState(false);
            // transport errors go through handleFailure. On success the slider is reset before the
            // status is read, so every outcome leaves the button ready again.
            handleResponse(
                response = it,
                onLoading = { isSimpleMode ->
                    if (!isSimpleMode) setLoadingState(false)
                },
                onError = { failed ->
                    (binding as ActivityNewCashWithDrawalConfirmBinding).btnConfirm.resetSlider()
                    dismissLoadingView()
                    handleFailure(failed.failure)
                    trackUnsuccessEvent()
                    true
                },
                onSuccess = { cashWithdrawalResponse ->
                    (binding as ActivityNewCashWithDrawalConfirmBinding).btnConfirm.resetSlider()
                    cashWithdrawalResponse?.let {
                        // "0000" opens the receipt, and "9999" shows the generic error sheet.
                        // "CCPG000004" shows the response desc, and any other status shows
                        // retMessage. Every status except "0000" is tracked as unsuccessful.
                        when (it.status) {
                            "0000" -> {
                                navigateToReceipt(
                                    refCode = it.refNo ?: "",
                                    transactionDateTime = it.tranDateTime ?: ""
                                )
                            }

                            "9999" -> {
                                showErrorBottomSheet()
                                trackUnsuccessEvent()
                            }

                            "CCPG000004" -> {
                                showErrorMessage(it.desc ?: "")
                                trackUnsuccessEvent()
                            }

                            else -> {
                                showErrorMessage(it.retMessage ?: "")
                                trackUnsuccessEvent()
                            }
                        }
                    }
                }
            )
        }


        observe(viewModel.cashInstallmentLiveData, this) {
            handleResponse(
                response = it,
                onLoading = { isSimpleMode ->
                    if (!isSimpleMode) setLoadingState(false)
                },
                onError = { failed ->
                    (binding as ActivityNewCashWithDrawalConfirmBinding).btnConfirm.resetSlider()
                    dismissLoadingView()
                    handleFailure(failed.failure)
                    trackUnsuccessEvent()
                    true
                },
                onSuccess = { cashWithdrawalResponse ->
                    (binding as ActivityNewCashWithDrawalConfirmBinding).btnConfirm.resetSlider()
                    cashWithdrawalResponse?.let {
                        // Same routing as the withdrawal result except that there is no
                        // "CCPG000004" case, so every other status shows desc rather than
                        // retMessage.
                        when (it.status) {
                            "0000" -> {
                                navigateToReceipt(
                                    refCode = it.refNo ?: "",
                                    transactionDateTime = it.tranDateTime ?: ""
                                )
                            }

                            "9999" -> {
                                showErrorBottomSheet()
                                trackUnsuccessEvent()
                            }

                            else -> {
                                showErrorMessage(it.desc ?: "")
                                trackUnsuccessEvent()
                            }
                        }
                    }
                }
            )

        }

        // Only status "0000" opens the OTP dialog. Its request code 1203 must match the case in
        // onActivityResult, or the returned token is never used.
        observe(viewModel.customerOtpSendLiveData, this) {
            handleResponse(
                response = it,
                onSuccess = { customerOtpSendResponse ->
                    customerOtpSendResponse.let {
                        when (it.status) {
                            "0000" -> {
                                // The last two OtpResponse fields are passed as null; only status,
                                // the two reference numbers and the mobile number are carried into
                                // the dialog.
                                val otpData = OtpResponse(
                                    it.status,
                                    it.otpRefNo,
                                    it.mobileNo,
                                    it.otpSystemRefNo,
                                    null,
                                    null
                                )
                                onboardRouter.showDialog(
                                    this,
                                    1203,
                                    otpData,
                                    transactionType
                                )

                            }

                            else -> {
                                showErrorMessage(it.retMessage ?: "")
                            }
                        }
                    }
                }
            )
        }

    }

    /**
     * Shows the failure text resolved through getErrorMessage; server errors and other failures
     * end up with the same message.
     */
    private fun handleFailure(failure: Failure) {
        if (failure is Failure.ServerError) {
            failure.formData?.retMsgCode
            showErrorMessage(getErrorMessage(failure.message))
        } else {
            showErrorMessage(getErrorMessage(failure.message))
        }
    }

    /**
     * Appends a date-time row to detailList before forwarding it. The list is shared with the
     * adapter, so each call adds one more row.
     */
    private fun navigateToReceipt(refCode: String, transactionDateTime: String) {
        detailList.apply {
            add(
                ItemRowDetailModel(
                    title = getString(R.string.CDW_035),
                    value = transactionDateTime
                )
            )
        }

        // The receipt starts only when accountInfo is present. This activity is not finished here,
        // so it stays on the back stack.
        accountInfo?.let { account ->
            val intent = Intent(this, NewCashWithdrawalReceiptActivity::class.java).apply {
                putExtra("EXTRA_FROM_FLOW", fromFlow)
                putExtra("EXTRA_CURRENT_CARD_SLIDE", currentCardSlide)
                putParcelableArrayListExtra("EXTRA_DETAIL_LIST", detailList)
                putExtra("EXTRA_ACCOUNT_INFO", account)
                putExtra("EXTRA_REF_CODE", refCode)
            }
            startActivity(intent)
        }
    }

    /**
     * Shown for status "9999"; it uses the fixed tag "ErrorBottomSheetFragment.kt" in the support
     * fragment manager.
     */
    private fun showErrorBottomSheet() {
        val errorBottomSheet = ErrorBottomSheetFragment(
            title = getString(R.string.CDW_041),
            positiveText = getString(R.string.COMM_02)
        )
        errorBottomSheet.show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Sends one analytics event with fixed category, action and label. It is called from the order
     * id, withdrawal and installment failure paths, but not when the OTP send fails.
     */
    private fun trackUnsuccessEvent() {
        AnalyticsTracker.track(
            activity = this,
            eventName = "track_event",
            params = mapOf(
                "event_category" to "cash_withdrawal",
                "event_action" to "page_load",
                "event_label" to "cash_withdrawal_unsuccess"
            )
        )
    }
    /**
     * Request code 1203 is the only one handled in place; any other request code cancels and
     * closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the OTP verification opened by the onboard router
            1203 -> {
                when (resultCode) {
                    // Proceeds only if the token extra is present. If it is absent, nothing
                    // happens and the slider is not reset.
                    Activity.RESULT_OK -> {
                        data?.extras?.getString("EXTRA_CASH_WITHDRAW_OTP_REF_AUTH_TOKEN")
                            ?.let {
                                otpRefAuthToken = it
                                viewModel.getRandomOrderId()
                            }
                    }
                    // A cancelled OTP dialog only resets the slider. Result codes other than OK
                    // and CANCELED are ignored.
                    Activity.RESULT_CANCELED -> {
                        (binding as ActivityNewCashWithDrawalConfirmBinding).btnConfirm.resetSlider()
                    }
                }
            }
            else -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Closes the screen without calling setResult, so the caller receives whatever result was set
     * before, or RESULT_CANCELED by default.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Wires the card slider, the detail list and the slide action; it casts binding to the type
     * returned by getViewBinding.
     */
    override fun setUpViews() {
        with(binding as ActivityNewCashWithDrawalConfirmBinding) {
            initCustomToolbar(type = "SIMPLE")

            cardLayout.apply {
                setItem(cardSlideList)
                // indexOf returns -1 when currentCardSlide is null or not equal to any list entry;
                // that value is passed to setCurrentPage unchanged.
                setCurrentPage(cardSlideList.indexOf(currentCardSlide))
                // Keeps currentCardSlide in step with the visible card, so the request uses the
                // card shown when the order id arrives, not the card shown at slide time.
                onCardChangeListener = {
                    currentCardSlide = it
                }
            }

            rvDetails.apply {
                adapter = rowDetailAdapter
            }

            rowDetailAdapter.submitList(detailList)

            btnConfirm.apply {
                // Nothing happens on slide when cashWithdrawalInfo is null. Otherwise the OTP send
                // starts the whole confirmation chain.
                setOnSlide {
                    cashWithdrawalInfo?.let { widgetInfo ->
                        transactionType = if (widgetInfo.paymentType == 1) {
                            "CASHWITHDRAW"
                        } else {
                            "CASHINSTALLMENT"
                        }

                        viewModel.sendOtp(otpType = transactionType)
                    }
                }
            }
        }
    }
}
