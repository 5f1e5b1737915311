/*
 * Shows the outcome of a card activation and saves a picture of the result slip as a receipt.
 * setUpViews reads two intent extras into cardInfo and activateResponse, which every later method
 * reads. It fills the on-screen slip and, when first created, starts a save. generateReceipt
 * inflates a second copy of the slip, fills it the same way and, after a delay, hands it to the
 * injected ReceiptImageSaver. Below Android 12 the save needs write-storage permission and may
 * resume from onRequestPermissionsResult. proceedToAtmPin either opens the account or shows a
 * message, then always finishes.
 */
package com.zenrifen.activatecard.ui.success

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.activate.BaseActivateActivity
import analytics.AnalyticsTracker
import app.card.CardInfo2 as CardInfo
import app.elleno.CardTypeMapper
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.SuccessNavigator
import app.ui.binding.ActivateCardSuccessBinding
import app.ui.binding.ActivateCardSuccessBinding2
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

class ActivateCardSuccessActivity : BaseActivateActivity<ActivateCardSuccessBinding>() {

    /**
     * Injected through Koin, and only used to capture the off-screen receipt view built in
     * generateReceipt.
     */
    val receiptGenerator: ReceiptImageSaver by inject()
    private val successNavigator: SuccessNavigator by inject()

    /**
     * Both fields stay null until setUpViews reads the extras, and stay null if the extra was
     * absent or null.
     */
    var cardInfo: CardInfo? = null
    var activateResponse: ActivateCardSuccessDisplay? = null

    override fun getViewBinding(): ActivateCardSuccessBinding {
        return ActivateCardSuccessBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")

        activateResponse =
            intent.getParcelableExtra(EXTRA_ACTIVATE_CARD_RESPONSE)
        cardInfo = intent.getParcelableExtra(EXTRA_CARD_LIST_DISPLAY)

        with(binding) {
            // Digital cards hide the ATM PIN button and use a different close label; isDigitalCard
            // depends on cardInfo, so it is only meaningful after the extras are read.
            btnSettingAtmPin.isVisible = !isDigitalCard
            btnClose.text = getString(
                if (isDigitalCard) R.string.AC_044
                else R.string.AC_027
            )

            // With no response extra this whole block is skipped, so the slip stays empty and no
            // receipt is saved.
            activateResponse?.let { res ->
                layoutHeaderSlip.setStatusText(
                    getString(
                        if (isDigitalCard) R.string.AC_041
                        else R.string.AC_021
                    )
                )
                // A null referenceCode leaves the label followed by a trailing space.
                layoutHeaderSlip.setRefCodeText("${getString(R.string.AC_022)} ${res.referenceCode ?: ""}")

                ivCard.loadImage(cardInfo?.imageUrl)
                tvCardName.text = cardInfo?.cardName
                tvCardNo.text = cardInfo?.cardNo
                tvCardType.setTitle(
                    getString(
                        if (isDigitalCard) R.string.AC_042
                        else R.string.AC_023
                    )
                )
                // cardType is passed through even when cardInfo is null, so the mapper decides
                // what a null type shows.
                tvCardType.setAmount(getString(CardTypeMapper.cardTypeToStringRes(cardInfo?.cardType)))

                // Hidden when the card is virtual or flagged as hidden; isVirtual false with
                // isCardNumberHidden null still shows the row. The amount below is set either way.
                val hideCardNumber = isDigitalCard || (cardInfo?.isCardNumberHidden == true)
                tvCardNumber.isVisible = !hideCardNumber
                tvCardNumber.setTitle(getString(R.string.AC_024))
                tvCardNumber.setAmount(res.cardNumber ?: "")

                tvTransactionDate.setTitle(
                    getString(
                        if (isDigitalCard) R.string.AC_043
                        else R.string.AC_025
                    )
                )
                tvTransactionDate.setAmount(res.transactionDateTime ?: "")

                // Checks run in order: on API 31 (S) and above the save starts at once. Below
                // that, an already granted permission saves immediately; otherwise a request is
                // made and the save continues in onRequestPermissionsResult under the same request
                // code.
                if (isRecreated) {
                    // A recreated activity does not save again.
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    generateReceipt()
                } else if (ContextCompat.checkSelfPermission(
                        this@ActivateCardSuccessActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    generateReceipt()
                } else {
                    ActivityCompat.requestPermissions(
                        this@ActivateCardSuccessActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_WRITE_STORAGE_RECEIPT
                    )
                }
            }

            // Each button gets its own pair of FloatRef start coordinates, both starting at 0f,
            // plus the touch slop of its own context, and shares them with its listener. The also
            // block marks the button clickable before the listener is set.
            val settingTouchSlop = ViewConfiguration.get(btnSettingAtmPin.context).scaledTouchSlop
            val settingBaseX = Ref.FloatRef()
            val settingBaseY = Ref.FloatRef().also { btnSettingAtmPin.isClickable = true }
            btnSettingAtmPin.setOnTouchListener(
                ActivateCardTouchListener(
                    startX = settingBaseX, startY = settingBaseY,
                    touchSlop = settingTouchSlop,
                    targetView = btnSettingAtmPin,
                    activity = this@ActivateCardSuccessActivity
                )
            )
            val closeTouchSlop = ViewConfiguration.get(btnClose.context).scaledTouchSlop
            val closeBaseX = Ref.FloatRef()
            val closeBaseY = Ref.FloatRef().also { btnClose.isClickable = true }
            btnClose.setOnTouchListener(
                ActivateCardSecondaryTouchListener(
                    startX = closeBaseX, startY = closeBaseY,
                    touchSlop = closeTouchSlop,
                    targetView = btnClose,
                    activity = this@ActivateCardSuccessActivity
                )
            )
        }
    }

    /**
     * Does nothing when activateResponse is null. The receipt layout is filled with the same
     * values and digital-card rules as the screen, so changes to setUpViews need matching changes
     * here.
     */
    fun generateReceipt() {
        activateResponse?.let { res ->
            val onReceiptSaved: (Uri) -> Unit = {
                showToolbarSuccessDialog(getString(R.string.AC_028))
            }
            // a failed save is ignored
            val onReceiptFailed: (String) -> Unit = {}

            val receiptBinding = ActivateCardSuccessBinding2.inflate(layoutInflater)
            // Forces software rendering on the inflated receipt root before it is captured.
            receiptBinding.rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            receiptBinding.layoutHeaderSlip.setStatusText(
                getString(
                    if (isDigitalCard) R.string.AC_041
                    else R.string.AC_021
                )
            )
            receiptBinding.layoutHeaderSlip.setRefCodeText("${getString(R.string.AC_022)} ${res.referenceCode ?: ""}")

            receiptBinding.ivCard.loadImage(cardInfo?.imageUrl)
            receiptBinding.tvCardName.text = cardInfo?.cardName
            receiptBinding.tvCardNo.text = cardInfo?.cardNo
            receiptBinding.tvCardType.setTitle(
                getString(
                    if (isDigitalCard) R.string.AC_042
                    else R.string.AC_023
                )
            )
            receiptBinding.tvCardType.setAmount(getString(CardTypeMapper.cardTypeToStringRes(cardInfo?.cardType)))

            val hideCardNumber = isDigitalCard || (cardInfo?.isCardNumberHidden == true)
            receiptBinding.tvCardNumber.isVisible = !hideCardNumber
            receiptBinding.tvCardNumber.setTitle(getString(R.string.AC_024))
            receiptBinding.tvCardNumber.setAmount(res.cardNumber ?: "")

            receiptBinding.tvTransactionDate.setTitle(
                getString(
                    if (isDigitalCard) R.string.AC_043
                    else R.string.AC_025
                )
            )
            receiptBinding.tvTransactionDate.setAmount(res.transactionDateTime ?: "")

            // The capture is posted to the main looper and runs RECEIPT_DELAY (500 ms) after the
            // receipt binding is filled. Success shows a toolbar dialog; failure is silent.
            Handler(Looper.getMainLooper()).postDelayed({
                receiptGenerator.captureView(
                    receiptBinding.rootView,
                    onReceiptSaved,
                    onReceiptFailed
                )
            }, RECEIPT_DELAY)
        }
    }

    /**
     * With isConfirm true, the account screen opens only when cardInfo is non-null, but the
     * analytics event is tracked either way. With false, a message is shown instead. Both paths
     * end by finishing this activity.
     */
    fun proceedToAtmPin(isConfirm: Boolean) {
        if (isConfirm) {
            cardInfo?.let {
                successNavigator.openAccount(this, it, true)
            }
            AnalyticsTracker.track(
                this, "track_event", mapOf(
                    "event_category" to "activate_card",
                    "event_action" to "push_button",
                    "event_label" to "atm_pin_setting"
                )
            )
        } else successNavigator.showMessage(this, isFlag = true)

        finish()
    }

    /**
     * Back presses are swallowed without calling super, so the activity stays open.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, such as a cancelled request, does nothing. A denial also does
        // nothing, and the request is not made again.
        if (requestCode == REQUEST_WRITE_STORAGE_RECEIPT && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                generateReceipt()
        }
    }

    /**
     * Runs on every start, so returning from the background logs the screen view and page-load
     * event again.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.activate_card, R.string.activate_card_result)
        AnalyticsTracker.track(
            this, "track_event", mapOf(
                "event_category" to "activate_card",
                "event_action" to "page_load",
                "event_label" to "activate_card_success"
            )
        )
    }

    /**
     * False when cardInfo or its isVirtual value is null.
     */
    val isDigitalCard: Boolean get() = cardInfo?.isVirtual == true

    companion object Navigator {
        private const val EXTRA_ACTIVATE_CARD_RESPONSE = "EXTRA_ACTIVATE_CARD_RESPONSE"
        private const val EXTRA_CARD_LIST_DISPLAY = "EXTRA_CARD_LIST_DISPLAY"
        /**
         * Matched in onRequestPermissionsResult to tell this storage request apart from others.
         */
        private const val REQUEST_WRITE_STORAGE_RECEIPT = 1204
        private const val RECEIPT_DELAY = 500L

        /**
         * Either argument may be null; a null value arrives as a null extra and leaves the
         * matching field null in setUpViews.
         */
        fun createIntent(context: BaseActivateActivity<*>, activateCardSuccessDisplay: ActivateCardSuccessDisplay?, cardInfo: CardInfo?) =
            Intent(context, ActivateCardSuccessActivity::class.java).apply {
                putExtra(EXTRA_ACTIVATE_CARD_RESPONSE, activateCardSuccessDisplay)
                putExtra(EXTRA_CARD_LIST_DISPLAY, cardInfo)
            }
    }
}
