/*
 * Shows a payment QR code and barcode for an eligible card and follows the payment through to a
 * receipt. onViewCreated builds the eligible card list and picks its first card. onResume binds
 * that card, asks the view model for a code and attaches the touch listeners. Each successful
 * generation draws the images, restarts the countdown and schedules a status poll every five
 * seconds through refreshHandler and refreshRunnable. Status results open the receipt, show errors
 * or launch the PIN screen (request 1001), whose answer arrives in onActivityResult. Polling stops
 * on pause, on every SUCCESS, FAILED or ADDITIONAL status and on some PIN results.
 */
package com.zenrifen.qrpay.ui.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.showFragmentError
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.createBarcodeBitmap
import com.zenrifen.core.util.createDefaultQrBitmap
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.TextCountDownTimer
import com.zenrifen.qrpay.common.QrPayBase
import com.zenrifen.qrpay.ui.receipt.QrPayReceiptActivity
import analytics.AnalyticsTracker
import app.card.CardInfo2 as CardInfo
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.flattenAllItems
import ui.binding.DetailScrollBinding
import app.model.slider.ListItem
import app.navigation2.CardIntentBuilder
import app.navigation2.HelpIntentFactory
import model.receipt.DiscountItem
import model.receipt.QrReceiptDisplay
import app.selectcard.SelectCardBottomSheetModel
import app.store.CardTypeStore
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class QRCodePayFragment : QrPayBase() {

    /**
     * Current card, shared with the listener classes; stays null when no card passes the filter in
     * onViewCreated.
     */
    internal var selectedCard: CardInfo? = null
    /**
     * Eligible cards from onViewCreated, already sorted and filtered; CardSheetSelectListener
     * searches it by cardId.
     */
    var cardList: List<CardInfo> = emptyList()
    /**
     * Copied from selectedCard by bindCardDetail and sent as the card for generation;
     * generateQrCode skips the request while it is null.
     */
    var cardId: String? = null
    /**
     * Saved from an ADDITIONAL status and sent back with qrVerifyPin; an unset value is sent as an
     * empty string.
     */
    private var referenceId: String? = null
    var expireDate: String = ""
    /**
     * Holds the card's name, not its number, and is shown as cardType on the receipt.
     */
    private var cardNo: String = ""

    /**
     * True shows iconFifth and iconSixth, false shows iconSecond, iconFourth and iconThird;
     * SwitchOptionListener sets it from the chosen option's payload.
     */
    var showQrCode: Boolean = true
    /**
     * Decides what the next onResume does: true rebuilds everything and requests a new code, false
     * only restarts the countdown. The PIN results set it to false, and the resume that follows
     * sets it back to true.
     */
    private var refreshRequired = true

    /**
     * Starts at 60 s and is replaced on each generation by countdownTime seconds plus one second,
     * so a countdownTime of 30 gives 31,000 ms and a null one gives 1,000 ms.
     */
    private var expireTimeMillis = 60 * 1_000L

    var switchOptions: List<ListItem> = emptyList()

    private val viewModel: QrPayScanViewModel by viewModel()

    private val cardRepository: CardTypeStore by inject()

    private val helpIntent: HelpIntentFactory by inject()

    private val paymentRepository: CardIntentBuilder by inject()

    lateinit var binding: DetailScrollBinding

    override fun onViewReady() {
        // Results of the periodic status polls; any tranStatus other than the three handled leaves
        // polling running, so the next check follows in five seconds.
        viewModel.qrCheckStatusResult.observe(this) {
            handleFragmentResponse(
                it,
                onLoading = { },
                onError = {
                    stopRefreshTimer()
                    showErrorDialog(getString(R.string.QRPAY_055))
                    true
                },
                onSuccess = { response ->
                    when (response.tranStatus) {
                        "SUCCESS" -> {
                            // Polling stops before the receipt opens so no further status checks
                            // run behind it.
                            stopRefreshTimer()
                            // With no selected card the success is not shown, but polling has
                            // already stopped.
                            selectedCard?.let { item ->
                                startActivity(
                                    QrPayReceiptActivity.IntentFactory.newIntent(
                                        requireContext(),
                                        selectedCard = item.toCardItem(),
                                        slipInformation = QrReceiptDisplay(
                                            refCode = response.referenceId,
                                            transType = response.tranType,
                                            cardType = cardNo,
                                            cardNoMask = response.cardNo,
                                            amount = "${
                                                FormatUtils.formatNumber(response.amount, null)
                                            } ${response.currency.orEmpty()}",
                                            merchant = response.merchantName,
                                            transDate = response.tranDate.formatDate(),
                                            voucherNumber = response.qrcVoucherNo.takeIf {
                                                // takeIf keeps the voucher only when it is
                                                // non-empty, so both null and "" are passed on as
                                                // null.
                                                it.orEmpty().isNotEmpty()
                                            },
                                            discountItem = response.discountDetails?.map {
                                                // A null discountDetails gives a null discount list
                                                // rather than an empty one.
                                                DiscountItem(
                                                    it.discountAmt,
                                                    it.discountNote
                                                )
                                            },
                                            currency = response.currency
                                        )
                                    )
                                )
                            }
                        }

                        "FAILED" -> {
                            stopRefreshTimer()
                            // One error code gets its own sheet, whose button switches to the
                            // expired row; all other codes share the generic dialog.
                            when (response.errorCode) {
                                "CCUPI00051" -> {
                                    ErrorBottomSheet(
                                        title = getString(R.string.QRPAY2_044),
                                        subTitle = getString(R.string.QRPAY2_045),
                                        positiveText = getString(R.string.QRPAY2_038),
                                        positiveListener = {
                                            showExpiredState()
                                        }
                                    ).show(
                                        parentFragmentManager,
                                        "ErrorBottomSheetFragment.kt",
                                    )
                                }

                                else -> {
                                    // The server's message is preferred, and the generic string is
                                    // used when the message is null or empty.
                                    if (response.errorMessage.isNullOrEmpty()) {
                                        showErrorDialog(getString(R.string.QRPAY_055))
                                    } else {
                                        showErrorDialog(response.errorMessage!!)
                                    }
                                }
                            }

                        }

                        "ADDITIONAL" -> {
                            // ask for the payment PIN; the answer comes back to onActivityResult with 1001
                            referenceId = response.referenceId
                            // Polling stays stopped while the PIN screen is open and resumes only
                            // after a verification that is not REJECTED.
                            stopRefreshTimer()
                            paymentRepository.buildSettingsIntent(
                                context = requireContext(),
                                isRegister = true,
                            ).also {
                                // The PIN screen's answer is handled in onActivityResult under
                                // 1001.
                                startActivityForResult(it, 1001)
                            }
                        }
                    }
                },
            )
        }
        // On error the expired row is shown. On success qrValue is drawn as a barcode in
        // iconSecond, as wide as the screen and an eighth of its height (a 2400 px tall screen
        // gives 300 px), and as a QR code in iconThird, while barcodeValue is drawn as a QR code
        // in iconFifth. The old countdown is cancelled before a new one starts. Pending polls are
        // removed before one is scheduled, so only one poll chain runs.
        viewModel.qrGenResult.observe(this) { genResult ->
            handleFragmentResponse(
                genResult,
                onError = { error ->
                    showExpiredState()
                    true
                },
                onSuccess = { response ->
                    expireTimeMillis = (response.countdownTime?.toLong() ?: 0L) * 1_000 + 1_000L
                    binding.rowThird.show()
                    binding.valueText.text = getString(R.string.QRPAY2_022).split("{}")[0]
                    if (getString(R.string.QRPAY2_022).split("{}").size > 1) {
                        // The hint is set only when the string contains "{}". For "Scan{}to pay",
                        // valueText gets "Scan" and hintText gets "to pay", while a string without
                        // "{}" leaves hintText unchanged.
                        binding.hintText.text = getString(R.string.QRPAY2_022).split("{}")[1]
                    }

                    val barcodeValue = response.emvCpqrcPayload?.wrapper?.get(0)?.value.orEmpty()
                    val qrValue = response.barcodeCpqrcPayload?.wrapper2?.get(0)?.value.orEmpty()
                    val displayMetrics = resources.displayMetrics
                    val heightPixels = displayMetrics.heightPixels
                    val widthPixels = displayMetrics.widthPixels
                    val barcodeHeight = heightPixels / 8
                    updateQrVisibility()
                    binding.iconSecond.setImageBitmap(
                        qrValue.createBarcodeBitmap(
                            widthPixels,
                            barcodeHeight
                        )
                    )
                    binding.iconThird.setImageBitmap(createDefaultQrBitmap(qrValue))
                    binding.iconFifth.setImageBitmap(createDefaultQrBitmap(barcodeValue))

                    val timer = binding.countDownTimer

                    timer.timer?.cancel()
                    timer.timer = null
                    timer.setTimerStart(
                        expireTimeMillis,
                        {
                            (activity as OnboardQrPayScanActivity).showErrorTimeoutQRCode {
                                // This callback asks the host activity to show its timeout error
                                // and passes it the switch to the expired row.
                                showExpiredState()
                            }
                        },
                        {
                            // The other timer callback drops the running timer before asking for a
                            // new code; the next generation success then starts a fresh countdown.
                            timer.timer?.cancel()
                            timer.timer = null
                            generateQrCode(
                                cardId,
                                expireDate
                            )
                        }
                    )
                    stopRefreshTimer()
                    refreshHandler.postDelayed(refreshRunnable, REQUEST_DELAY_QR_PAY)

                },
            )
        }
        // An error dismisses the loading view, so the host must be a BaseActivity. A REJECTED
        // status shows an error with polling still stopped; any other status resumes polling after
        // the usual delay.
        viewModel.qrVerifyPinResult.observe(this) {
            handleFragmentResponse(
                it,
                onError = {
                    (requireActivity() as BaseActivity).dismissLoadingView()
                    showFragmentError(it)
                    true
                },
                onSuccess = { response ->
                    if (response.status == "REJECTED") {
                        showErrorDialog(getString(R.string.QRPAY2_034))
                    } else {
                        refreshHandler.postDelayed(refreshRunnable, REQUEST_DELAY_QR_PAY)
                    }

                },
            )
        }
    }

    /**
     * Bound to the main looper, so the polls and view-model calls run on the UI thread.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())

    /**
     * Each run checks the status once and schedules itself again. It repeats every five seconds
     * until stopRefreshTimer removes it.
     */
    private val refreshRunnable: Runnable = Runnable {
        viewModel.checkQRTransactionStatus()
        refreshHandler.postDelayed(
            refreshRunnable,
            REQUEST_DELAY_QR_PAY,
        )
    }

    /**
     * Besides switching between the two image groups, this always shows rowSecond and the
     * countdown and hides rowFirst, which is the reverse of showExpiredState.
     */
    fun updateQrVisibility() {
        if (showQrCode) {
            binding.iconFifth.show()
            binding.iconSixth.show()
            binding.iconSecond.hide()
            binding.iconFourth.hide()
            binding.iconThird.hide()
        } else {
            binding.iconFifth.hide()
            binding.iconSixth.hide()
            binding.iconSecond.show()
            binding.iconFourth.show()
            binding.iconThird.show()
        }
        binding.rowSecond.show()
        binding.rowFirst.hide()
        binding.countDownTimer.show()
    }

    /**
     * The parameter receives cardId; a null value skips the request, so no code appears until a
     * card is selected.
     */
    fun generateQrCode(cardNo: String?, expireDate: String) {
        if (cardNo == null) return
        viewModel.generateQRCode(cardNo, expireDate)
    }

    /**
     * Does nothing while selectedCard is null. A null expiry or name is stored as "", and it must
     * run before generateQrCode so that cardId and expireDate belong to the current card.
     */
    fun bindCardDetail() {
        selectedCard?.let { card ->
            cardId = card.cardId
            expireDate = card.expiryDate ?: ""
            cardNo = card.cardName ?: ""
            binding.infoBlock.let { block ->
                block.icon.loadImage(card.imageUrl)
                block.titleText.text = card.cardName
                block.subtitleText.text = card.cardNumber?.trim()
            }
        }
    }

    /**
     * The host must be an OnboardQrPayScanActivity or the cast fails; the dialog's callback
     * switches to the expired row.
     */
    private fun showErrorDialog(errorMessage: String) {
        (activity as OnboardQrPayScanActivity).showErrorTransactionFailed(errorMessage) {
            showExpiredState()
        }
    }

    /**
     * Hides the code row and shows rowFirst; the countdown is not stopped here.
     */
    private fun showExpiredState() {
        binding.rowSecond.hide()
        binding.rowFirst.show()
    }

    /**
     * Only removes a poll that has not run yet; a status request already sent still delivers its
     * result to the observer.
     */
    private fun stopRefreshTimer() {
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    /**
     * Called for the first card in onViewCreated and again on each pick in the selection sheet.
     */
    fun trackEvent(cardName: String) {
        AnalyticsTracker.logEvent(
            requireActivity(), "track_event",
            mapOf(
                "event_category" to "qr_scan",
                "event_action" to "push_button",
                "event_label" to cardName
            )
        )
    }

    /**
     * Builds a sheet item from a card. Its cardId goes into cardNoDecrypt, which
     * CardSheetSelectListener matches on, and the balance is formatted once for the raw field and
     * once inside the display string.
     */
    fun CardInfo.toCardItem(
        isSelected: Boolean = false,
    ): SelectCardBottomSheetModel {
        val balance = availableBalance
        return SelectCardBottomSheetModel(
            cardNoDecrypt = cardId,
            cardImage = imageUrl,
            cardName = cardName,
            cardNumber = cardNumber,
            cardAvailableBalance = FormatUtils.formatNumber(balance),
            cardAvailableBalanceDisplay = getString(
                R.string.qr_pay_available_balance,
                getString(R.string.QRPAY_009),
                FormatUtils.formatNumber(balance),
                getString(R.string.QRPAY_034),
            ),
            cardBrand = cardBrand,
            expireDate = expiryDate,
            markAsSelected = isSelected,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so any use before this point throws.
        binding = DetailScrollBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the screen is not visible; after a PIN round trip it restarts only
        // through a successful verification.
        stopRefreshTimer()
    }

    override fun onResume() {
        super.onResume()
        // The full branch runs on first show and on every resume not preceded by a PIN result. It
        // replaces all touch listeners and resets switchOptions, but not showQrCode.
        if (refreshRequired) {
            bindCardDetail()
            generateQrCode(cardNo = cardId, expireDate = expireDate)
            // each listener keeps the touch-down position in the two refs and reacts to a tap
            val cardDetail = binding.infoBlock.root
            // Touch slop is the platform's distance within which a movement still counts as a tap.
            val cardDetailTouchSlop = ViewConfiguration.get(cardDetail.context).scaledTouchSlop
            val cardDetailDownX = Ref.FloatRef()
            val cardDetailDownY = Ref.FloatRef()
            cardDetail.isClickable = true
            cardDetail.setOnTouchListener(
                SelectCardTapListener(
                    cardDetailDownX,
                    cardDetailDownY,
                    cardDetailTouchSlop,
                    cardDetail,
                    this
                )
            )
            val refreshIcon = binding.iconSeventh
            val refreshIconTouchSlop = ViewConfiguration.get(refreshIcon.context).scaledTouchSlop
            val refreshIconDownX = Ref.FloatRef()
            val refreshIconDownY = Ref.FloatRef()
            refreshIcon.isClickable = true
            refreshIcon.setOnTouchListener(
                QrCodePayTapListener(
                    refreshIconDownX,
                    refreshIconDownY,
                    refreshIconTouchSlop,
                    refreshIcon,
                    this
                )
            )
            // Option "1" is preselected, which matches the default showQrCode of true;
            // SwitchOptionListener treats payload "1" as true.
            switchOptions = listOf(
                ListItem(
                    payload = "0",
                    id = "0",
                    title = getString(R.string.QRPAY2_026),
                ),
                ListItem(
                    payload = "1",
                    id = "1",
                    title = getString(R.string.QRPAY2_027),
                    selected = true,
                ),
            )
            val switchButton = binding.labelBottom
            val switchTouchSlop = ViewConfiguration.get(switchButton.context).scaledTouchSlop
            val switchDownX = Ref.FloatRef()
            val switchDownY = Ref.FloatRef()
            switchButton.isClickable = true
            switchButton.setOnTouchListener(
                TapSelectorTouchListener(
                    switchDownX,
                    switchDownY,
                    switchTouchSlop,
                    switchButton,
                    this
                ),
            )
            val refreshButton = binding.labelTop
            val refreshTouchSlop = ViewConfiguration.get(refreshButton.context).scaledTouchSlop
            val refreshDownX = Ref.FloatRef()
            val refreshDownY = Ref.FloatRef()
            refreshButton.isClickable = true
            refreshButton.setOnTouchListener(
                TapRefreshTouchListener(
                    refreshDownX,
                    refreshDownY,
                    refreshTouchSlop,
                    refreshButton,
                    this
                ),
            )
            val backIcon = binding.iconFirst
            val backTouchSlop = ViewConfiguration.get(backIcon.context).scaledTouchSlop
            val backDownX = Ref.FloatRef()
            val backDownY = Ref.FloatRef()
            backIcon.isClickable = true
            backIcon.setOnTouchListener(
                BackPressTouchListener(
                    backDownX,
                    backDownY,
                    backTouchSlop,
                    backIcon,
                    this
                )
            )
        } else {
            // After the PIN screen, only a new countdown is built from the widget's remaining
            // milliLeft and started. The code is not regenerated.
            binding.countDownTimer.run {
                timer = TextCountDownTimer(
                    owner = this,
                    millisInFuture = milliLeft,
                )
                timer?.start()
            }
            // Restores the default so that later resumes rebuild fully again.
            refreshRequired = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is copied and sorted before filtering; the filter keeps the sort order, so the
        // first eligible card becomes the default.
        val allCards = cardRepository.getAllCardTypeList().flattenAllItems()
        // only active UnionPay cards that can pay by QR
        val qrPayCards = ArrayList(allCards).sortedWith(CardDefaultFirstComparator<CardInfo>()).filter {
            // The brand comparison is case-sensitive, so only exactly "unionpay" passes. The ==
            // true and == false checks reject a card whose flag is null.
            it.cardBrand.equals("unionpay", false) && it.isQrPayEnabled &&
                it.isActive == true && it.isLocked == false && it.isTempBlocked == false &&
                it.isVerified == true
        }
        cardList = qrPayCards
        val firstCard = qrPayCards.firstOrNull()
        selectedCard = firstCard
        // An empty list leaves selectedCard null, so no event is logged and no code is generated.
        if (firstCard != null) {
            trackEvent(firstCard.cardName ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A returned card replaces the selection and is rebound. The new code comes from the
            // onResume that follows, since refreshRequired is still true.
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<CardInfo>(
                        "EXTRA_CARD_LIST_SELECTED"
                    )?.let {
                        selectedCard = it
                        bindCardDetail()
                    }
                }
            }

            1001 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Keeps the coming onResume from regenerating the code. The old PIN falls
                        // back to "" when the extra is missing, and the flow continues with the
                        // stored referenceId.
                        refreshRequired = false
                        // continue qr payment
                        val oldPin = data?.getStringExtra("EXTRA_OLD_PIN").orEmpty()
                        viewModel.qrVerifyPin(
                            oldPin = oldPin,
                            referenceId = referenceId.orEmpty(),
                            flowStatus = "CONTINUING",
                        )
                    }

                    -2 -> {
                        // Result code -2 shows the expired row and stops polling without informing
                        // the view model.
                        refreshRequired = false
                        showExpiredState()
                        stopRefreshTimer()
                    }

                    // Cancelling reports REJECTED with an empty PIN; if the reply's status is
                    // REJECTED, an error dialog is shown. Result codes not handled here leave
                    // refreshRequired true, so the next resume rebuilds.
                    Activity.RESULT_CANCELED -> {
                        refreshRequired = false
                        stopRefreshTimer()
                        // cancel qr payment
                        viewModel.qrVerifyPin(
                            oldPin = "",
                            referenceId = referenceId.orEmpty(),
                            flowStatus = "REJECTED"
                        )
                    }
                }
            }

            else -> {}
        }
    }
    companion object {
        val emptyCode = 0

        /**
         * Used both as the delay before the first poll after a generation or PIN verification and
         * as the gap between polls.
         */
        private const val REQUEST_DELAY_QR_PAY = 5_000L
    }
}
