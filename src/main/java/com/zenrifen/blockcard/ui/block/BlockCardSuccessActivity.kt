/*
 * Shows the result of blocking or unblocking a card. setUpViews reads a BlockCardResponse and the
 * chosen card from intent extras and fills the on-screen slip. It then fills a separate receipt
 * layout with the same values and saves it as an image, unless the activity was recreated. Below
 * Android 12 the save waits for the storage permission, and onRequestPermissionsResult starts it
 * when request 394 is granted. Back presses are consumed and do nothing.
 */
package com.zenrifen.blockcard.ui.block

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import app.base.BaseErrorActivity
import app.card.CardInfo2 as CardInfo
import app.navigation2.SuccessNavigator
import app.views.LayoutBlockCardReceiptBinding
import app.views.SlipRowBinding
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

class BlockCardSuccessActivity :
    BaseErrorActivity<SlipRowBinding>() {
    val successNavigator: SuccessNavigator by inject()
    override fun getViewBinding(): SlipRowBinding = SlipRowBinding.inflate(layoutInflater)

    /**
     * Kept in a field so the delayed capture posted in createReceipt can reach it. Each call to
     * createReceipt replaces it with a new instance.
     */
    var receiptHelper: ReceiptImageSaver? = null
    private var cardListDisplay: CardInfo? = null
    private var blockCardResponse: BlockCardResponse? = null

    /**
     * Does nothing while blockCardResponse is null, so setUpViews must read the extras before any
     * call. The receipt layout is inflated apart from the screen and gets the same header, card
     * and date values. A successful capture shows a toolbar success dialog with BLC_010.
     */
    private fun createReceipt() {
        blockCardResponse?.let { blockCardResponse ->
            val onSuccess: (Uri) -> Unit = {
                val message = getString(R.string.BLC_010)
                showToolbarSuccessDialog(message)
            }
            val onError: (String) -> Unit = {
            }

            val receipt = LayoutBlockCardReceiptBinding.inflate(layoutInflater)
            receipt.root.apply {

                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                receipt.layoutHeaderSlip.apply {
                    setStatusText(getStatusText())
                    setRefCodeText("${getString(R.string.BLC_012)} ${blockCardResponse.refCode.orEmpty()}")
                }
                // The card values come from the nullable card extra; a missing card leaves the
                // image URL, name and number null.
                receipt.ivCard.loadImage(cardListDisplay?.imageUrl)
                receipt.tvCardName.text = cardListDisplay?.cardName
                receipt.tvCardNo.text = cardListDisplay?.cardNoMask
                receipt.tvTransactionDate.apply {
                    setTitle(getString(R.string.BLC_013))
                    setAmount(blockCardResponse.transactionDate.orEmpty())
                }

                receiptHelper = ReceiptImageSaver(this@BlockCardSuccessActivity)
                // The capture is posted to the main looper 500 ms later, so it runs after the
                // current setUpViews or permission callback has returned.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        receiptHelper?.captureView(receipt.root, onSuccess, onError)
                    }, 500
                )
            }

        }
    }

    /**
     * The card is the one picked before the change: an active card was blocked (BLC_011), a blocked
     * card unblocked (BLC_021); a missing card shows BLC_011.
     */
    private fun getStatusText(): String {
        return getString(if (cardListDisplay?.isActive == false) R.string.BLC_021 else R.string.BLC_011)
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")
        // Both values can be null when the extras are absent. Without a response, the slip below
        // is left unfilled and createReceipt saves nothing.
        blockCardResponse = intent.getParcelableExtra("EXTRA_BLOCK_CARD_RESPONSE")
        cardListDisplay = intent.getParcelableExtra("EXTRA_CARD_LIST_DISPLAY")


        blockCardResponse?.let { blockCardResponse ->
            binding.headerSlip.apply {
                setStatusText(getStatusText())
                setRefCodeText("${getString(R.string.BLC_012)} ${blockCardResponse.refCode.orEmpty()}")
            }
            binding.iconView.loadImage(cardListDisplay?.imageUrl)
            binding.titleText.text = cardListDisplay?.cardName
            binding.subtitleText.text = cardListDisplay?.cardNoMask
            binding.itemRow.apply {
                setTitle(getString(R.string.BLC_013))
                setAmount(blockCardResponse.transactionDate.orEmpty())
            }
        }

        // From Android 12 (S) on, the receipt is captured without asking for storage permission.
        // Below that, it is captured only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise
        // permission is requested with code 394, and createReceipt runs once it is granted.
        if (isRecreated) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createReceipt()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createReceipt()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    394
                )
            }
        }

        // Attach the touch listener to the done button
        val btnDone = binding.actionButton
        // The system touch slop in pixels is passed on as initialPosition. dX and dY are mutable
        // float holders that the listener keeps its own state in.
        val initialPosition = ViewConfiguration.get(btnDone.context).scaledTouchSlop
        val dX = Ref.FloatRef()
        // The button is made clickable before the touch listener is attached.
        btnDone.isClickable = true
        val dY = Ref.FloatRef()
        btnDone.setOnTouchListener(BlockCardSuccessTouchListener(dX, dY, initialPosition, btnDone, this))

    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
            this,
            R.string.blockcard,
            R.string.blockcard_success
        )
        // Runs on every onStart, so returning to this screen from the background logs the
        // page_load event again.
        AnalyticsTracker.trackEvent(
            context = this,
            name = "track_event",
            mapOf(
                "event_category" to "temp_block",
                "event_action" to "page_load",
                "event_label" to "temp_block_success"
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the request is cancelled, grantResults is empty and firstOrNull returns null, so the
        // save is skipped. Only the first result is checked, which matches the single permission
        // requested.
        if (requestCode == 394 &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            createReceipt()
        }
    }

    /**
     * The empty override does not call super, so the back key neither closes the screen nor goes
     * back.
     */
    override fun onBackPressed() {

    }
}
