/*
 * Shows a QR payment receipt built from a card and a receipt passed as intent extras, and inflates
 * a second copy of the receipt off screen for ReceiptTransitionRunnable. onCreate reads both
 * extras into fields and fills the on-screen binding. On first creation it then either calls
 * saveReceipt directly or asks for PERMISSIONS_PAY, and onRequestPermissionsResult calls
 * saveReceipt once they are granted. buildSlipItems feeds both the on-screen list and the
 * off-screen copy, so they show the same rows in the same order. saveReceipt reads the fields, so
 * it depends on onCreate having filled them first.
 */
package com.zenrifen.qrpay.ui.receipt

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.adapter.NotificationAdapter
import app.navigation2.ShareNavigator
import app.selectcard.SelectCardBottomSheetModel
import app.slip.model.SlipModel

import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.app.R
import com.zenrifen.core.ui.InfoItemAdapter
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.onboard.ui.opt.verify.PermissionRequestTask
import com.zenrifen.qrpay.common.BaseQrPayActivity

import model.receipt.QrReceiptDisplay

import permission.PermissionUtils
import permissions.dispatcher.PermissionUtils as DispatcherPermissionUtils

import permission.PERMISSIONS_PAY

import ui.binding.QrPaySaveSlipBinding
import ui.binding.SlipListBinding

import kotlin.jvm.internal.Ref

import org.koin.android.ext.android.inject

class QrPayReceiptActivity : BaseQrPayActivity<ViewBinding>() {

    companion object {
        /**
         * Tags the permission request made in onCreate so that onRequestPermissionsResult can
         * match the answer to it.
         */
        const val PERMISSION_REQUEST_CODE = 0
    }

    /**
     * The extra keys here must match the ones onCreate reads. Either argument may be null, and the
     * matching parts of the screen are then left unfilled.
     */
    object IntentFactory {
        @JvmStatic
        fun newIntent(
            context: Context,
            selectedCard: SelectCardBottomSheetModel?,
            slipInformation: QrReceiptDisplay?
        ): Intent {
            return Intent(context, QrPayReceiptActivity::class.java).apply {
                putExtra("EXTRA_SELECTED_CARD", selectedCard)
                putExtra("EXTRA_SLIP_INFORMATION", slipInformation)
            }
        }
    }

    /**
     * Both fields stay null until onCreate reads the extras, and stay null when an extra is
     * absent. Every use goes through a let block that is skipped on null.
     */
    private var slipInformation: QrReceiptDisplay? = null
    private var selectedCard: SelectCardBottomSheetModel? = null
    /**
     * Koin resolves this lazily, on first use in onToolbarHomePressed.
     */
    val dashboardRouter: ShareNavigator by inject()

    // Binds the receipt layout; fails with the name of the first missing view.
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_qr_pay_receipt, null, false)
        // id is reassigned just before each lookup, so when the chain falls through it still holds
        // the ID whose lookup returned null.
        var id = R.id.btnClose
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.btnClose)
        if (actionButton != null) {
            id = R.id.clCardInfo
            // clCardInfo, layoutSlip, tvAvailableBalance and vDivider are only checked for
            // presence and are not passed into the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clCardInfo) != null) {
                id = R.id.headerSlipView
                val header = ViewBindings.findChildViewById<HeaderSlipView>(view, R.id.headerSlipView)
                if (header != null) {
                    id = R.id.ivCardArtwork
                    val ivCardArtwork =
                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCardArtwork)
                    if (ivCardArtwork != null) {
                        id = R.id.layoutSlip
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutSlip) != null) {
                            id = R.id.rvSlipList
                            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSlipList)
                            if (list != null) {
                                id = R.id.tvAvailableBalance
                                if (ViewBindings.findChildViewById<AppCompatTextView>(
                                        view,
                                        R.id.tvAvailableBalance
                                    ) != null
                                ) {
                                    id = R.id.tvCardName
                                    val titleText =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardName)
                                    if (titleText != null) {
                                        id = R.id.tvCardNumber
                                        val subtitleText =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardNumber)
                                        if (subtitleText != null) {
                                            id = R.id.vDivider
                                            if (ViewBindings.findChildViewById<View>(view, R.id.vDivider) != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout root is not a ConstraintLayout.
                                                return SlipListBinding(
                                                    view as ConstraintLayout,
                                                    actionButton,
                                                    header,
                                                    ivCardArtwork,
                                                    list,
                                                    titleText,
                                                    subtitleText
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Inflates a fresh copy of the receipt that is never attached to this screen. It fills that
     * copy from the same fields and rows as the visible one and hands it to
     * ReceiptTransitionRunnable.
     */
    fun saveReceipt() {
        val saveViewSlip: (Uri) -> Unit = {}
        val showErrorMessage: (String) -> Unit = { PERMISSION_REQUEST_CODE }

        val receiptBinding = QrPaySaveSlipBinding.inflate(layoutInflater)
        receiptBinding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // A null card name or number becomes empty text, and without a card those views keep their
        // layout defaults.
        selectedCard?.let { card ->
            receiptBinding.cardName.text = card.cardName.orEmpty()
            receiptBinding.icon.loadImage(card.cardImage)
            receiptBinding.cardNumber.text = card.cardNumber.orEmpty()
        }
        slipInformation?.let { slip ->
            // Set refCode
            val refCodeText = "${getString(R.string.QRPAY2_013)}${slip.refCode.orEmpty()}"
            receiptBinding.header.setRefCodeText(refCodeText)

            // Build slip list
            val slipList = buildSlipItems(slip)

            // Uses InfoItemAdapter here, while the on-screen list uses NotificationAdapter over
            // the same rows.
            receiptBinding.list.adapter = InfoItemAdapter(slipList)
        }

        // Runs on the main thread after 500 ms and hands the runnable this activity, the
        // off-screen binding and both callbacks. Nothing removes the post, so it runs even if the
        // screen closes first.
        Handler(Looper.getMainLooper()).postDelayed(
            ReceiptTransitionRunnable(
                this@QrPayReceiptActivity,
                receiptBinding,
                saveViewSlip,
                showErrorMessage,
                9
            ), 500L
        )
    }

    /**
     * Rows come out in a fixed order: the voucher if present, one row per discount above zero,
     * then amount, merchant and date. For example, no voucher and discounts "20", "0" and null
     * give four rows: "20 " plus the currency, then the three fixed rows.
     */
    fun buildSlipItems(slip: QrReceiptDisplay): ArrayList<SlipModel> {
        val slipList = ArrayList<SlipModel>()

        slip.voucherNumber?.let { voucher ->
            slipList.add(
                SlipModel(
                    getString(R.string.QRPAY2_019),
                    voucher
                )
            )
        }

        slip.discountItem?.forEach { discount ->
            val amount = discount.discountAmount?.toDoubleOrNull() ?: 0.0
            if (amount > 0.0) {
                slipList.add(
                    SlipModel(
                        getString(R.string.QRPAY2_020),
                        "${discount.discountAmount.orEmpty()} ${slip.currency.orEmpty()}",
                        discount.discountDetail
                    )
                )
            }
        }

        // The amount, merchant and date rows are always added, with empty text when a field is
        // null.
        slipList.add(
            SlipModel(
                getString(R.string.QRPAY2_015),
                slip.amount.orEmpty()
            )
        )

        slipList.add(
            SlipModel(
                getString(R.string.QRPAY2_016),
                slip.merchant.orEmpty()
            )
        )

        slipList.add(
            SlipModel(
                getString(R.string.QRPAY2_017),
                slip.transDate.orEmpty()
            )
        )

        return slipList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before the card and slip blocks below use the fields. The casts
        // assume binding is the SlipListBinding built in getViewBinding.
        slipInformation = intent.getParcelableExtra("EXTRA_SLIP_INFORMATION")
        selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        selectedCard?.let { card ->
            (binding as SlipListBinding).icon.loadImage(card.cardImage)
            (binding as SlipListBinding).titleText.text = card.cardName
            (binding as SlipListBinding).subtitleText.text = card.cardNumber
        }

        initCustomToolbar("", "NO_BACK")

        // With the back action hidden and onBackPressed empty, the back key does not close this
        // screen.
        hideToolbarBackAction()

        // Check Build Version
        if (savedInstanceState != null) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API level 31 and above it saves without any runtime permission check.
            saveReceipt()
        } else {
            // Below API level 31 it saves at once only when PermissionUtils.hasPermissions reports
            // PERMISSIONS_PAY as held.
            if (PermissionUtils.hasPermissions(this, *PERMISSIONS_PAY)) {
                saveReceipt()
            } else {
                // When a rationale is due, PermissionRequestTask takes over. Otherwise the system
                // dialog is shown, and its answer comes back to onRequestPermissionsResult under
                // request code 0.
                if (DispatcherPermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_PAY)) {
                    PermissionRequestTask(this).requestPermissions()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_PAY,
                        PERMISSION_REQUEST_CODE
                    )
                }
            }
        }

        // The success dialog is shown whatever the permission outcome, on first creation only.
        val message = getString(R.string.QRPAY2_011)
        if (savedInstanceState == null) showToolbarSuccessDialog(message)

        // The visible list gets the same rows as the saved copy from buildSlipItems.
        slipInformation?.let { slip ->
            val refCodeText = "${getString(R.string.QRPAY2_013)}${slip.refCode.orEmpty()}"
            (binding as SlipListBinding).header.setRefCodeText(refCodeText)

            (binding as SlipListBinding).list.adapter = NotificationAdapter(buildSlipItems(slip))
        }

        with(binding as SlipListBinding) {
            // The touch slop and the two FloatRef holders are created once and shared with
            // PayReceiptTapListener, which also receives the button and this activity.
            val touchSlop = android.view.ViewConfiguration.get(actionButton.context).scaledTouchSlop
            val x = Ref.FloatRef()
            actionButton.isClickable = true
            val y = Ref.FloatRef()
            actionButton.setOnTouchListener(
                PayReceiptTapListener(
                    x,
                    y,
                    touchSlop,
                    actionButton,
                    this@QrPayReceiptActivity
                )
            )
        }
    }

    /**
     * Leaving the body empty and skipping super keeps the back key from finishing the activity.
     */
    override fun onBackPressed() {}

    override fun onToolbarHomePressed() {
        // Passes null as the second argument, so the router gets no text from this screen.
        dashboardRouter.shareText(this, null)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // super runs first, and only request code 0 is handled, so any other code is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // On a grant saveReceipt runs. Otherwise the rationale check's result is not used
                // and nothing is saved.
                if (PermissionUtils.isGranted(*grantResults)) {
                    saveReceipt()
                } else {
                    DispatcherPermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_PAY)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the screen view is logged each time,
        // not just on creation.
        ScreenViewTracker.logScreenView(
            this,
            R.string.qr_pay,
            R.string.qr_pay_transaction_success
        )
    }
}
