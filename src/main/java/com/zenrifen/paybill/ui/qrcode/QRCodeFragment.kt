/*
 * Shows a payment QR code for one card and builds a downloadable receipt from the same data.
 * onViewCreated reads the card and payment type from the arguments and asks the view model for
 * card info. The cardInfoResult observer derives a card type, stores the statement, sets the
 * activity's two display amounts and then requests a code whose amount depends on paymentType. The
 * codeResult observer draws the returned code as a 700 by 700 bitmap. saveReceipt reads the stored
 * statement, qrCode and amountText, so it can only fill the receipt with what those two responses
 * have already set.
 */
package com.zenrifen.paybill.ui.qrcode

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import app.card.CardInfo2
import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.apilayer.repository.card.Statement
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.createQrBitmap
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.onboard.ui.opt.verify.PermissionRequestTask
import com.zenrifen.paybill.base.PayBillBaseFragment
import com.zenrifen.paybill.ui.scanpay.ScanPayViewModel
import databinding.FragmentQrcodeBinding
import databinding.LayoutPaybillSummaryBinding
import com.zenrifen.paybill.base.payBillRemark
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import com.zenrifen.core.util.FormatUtils
import permission.PERMISSIONS_PAY
import lifecycle.observe
import permissions.dispatcher.PermissionUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class QRCodeFragment : PayBillBaseFragment<FragmentQrcodeBinding>() {

    /**
     * Resolved through Koin's viewModel delegate and scoped to this fragment; it delivers both the
     * card info and the code responses.
     */
    val viewModel: ScanPayViewModel by viewModel()

    /**
     * Set only by the card info success path and read by saveReceipt; while null, the receipt's
     * card section stays unfilled.
     */
    private var statement: Statement? = null
    /**
     * Raw code text from codeResult, turned into a bitmap both on screen and in the receipt.
     */
    private var qrCode: String? = null
    /**
     * Set from the EXTRA_CARD argument in onViewCreated; when it is null, no card info request is
     * made, so neither observer ever fires.
     */
    var card: CardInfo2? = null
    /**
     * Cached so the receipt shows exactly the amount text that is on screen.
     */
    private var amountText: String? = null
    /**
     * The "FULL" default is replaced in onViewCreated; a missing argument becomes an empty string,
     * which takes the else branches, so it requests a code with amount 0.0 and uses the PB_003
     * note.
     */
    private var paymentType: String = "FULL"
    /**
     * Derived type, kept apart from card?.cardType; both are passed to payBillRemark.
     */
    private var cardType: String? = ""

    /**
     * Registers both observers; on success each switches to the success layout and hides loading,
     * and on error each hides loading and shows the error sheet.
     */
    override fun onViewReady() {

        viewModel.cardInfoResult.observe(this) {
            // Returning true from onError marks the error as handled here; the error code itself
            // is not used.
            handleFragmentResponse(
                response = it,
                onError = { errorCode ->
                    hideLoading()
                    showQrErrorDialog()
                    true // Handled
                },
                onSuccess = { body ->

                    cardType = if (card?.cardDetail?.carLoanNo != null) {
                        "car_loan_no_card"
                    } else {
                        // Cards with a car loan number are tagged "car_loan_no_card" whatever the
                        // server says; otherwise the server's type is used, or an empty string if
                        // none.
                        body.result?.cardType ?: ""
                    }

                    showQrResult()

                    hideLoading()

                    val statement = body?.result?.statement
                    statement?.let {

                        (requireActivity() as? PayBillQRActivity)?.apply {
                            // selectedMarker holds the full amount (isFull true) and primaryMarker
                            // the minimum amount; saveReceipt later reads both from the activity.
                            selectedMarker = buildQrText(this@QRCodeFragment.cardType.orEmpty(), it, true)
                        }

                        (requireActivity() as? PayBillQRActivity)?.apply {
                            primaryMarker = buildQrText(this@QRCodeFragment.cardType.orEmpty(), it, false)
                        }

                        (requireActivity() as? PayBillQRActivity)?.apply {
                            // Called only after both markers are assigned.
                            bindCardSlider()
                        }

                        // Inside these lambdas this is the fragment, so the statement is stored
                        // for saveReceipt.
                        this.statement = it

                        if (paymentType == "FULL") {
                            card?.apply {
                                viewModel.getCode(
                                    this,
                                    buildQrText(this@QRCodeFragment.cardType.orEmpty(), it, true).toDoubleOrNull() ?: 0.0
                                )
                            }
                        } else if (paymentType == "MINIMUM") {
                            card?.apply {
                                viewModel.getCode(
                                    this,
                                    buildQrText(this@QRCodeFragment.cardType.orEmpty(), it, false).toDoubleOrNull() ?: 0.0
                                )
                            }
                        } else {
                            // "CUSTOM" and any other type request a code with amount 0.0.
                            card?.apply {
                                viewModel.getCode(this, 0.0)
                            }
                        }

                        // Only "FULL" shows the full amount and every other type the minimum; for
                        // "CUSTOM" this text is set but tvAmount stays hidden.
                        amountText = buildQrText(cardType.orEmpty(), it, paymentType == "FULL")
                        binding.tvAmount.text = amountText

                    }
                }
            )
        }

        // A null qRCode gives a null bitmap, which clears the image.
        viewModel.codeResult.observe(this) {
            handleFragmentResponse(
                response = it,
                onError = { errorCode ->
                    hideLoading()
                    showQrErrorDialog()
                    true // Handled
                },
                onSuccess = { body ->

                    showQrResult()

                    hideLoading()

                    qrCode = body.qRCode
                    binding.ivQRCode.setImageBitmap(qrCode?.createQrBitmap(700, 700))
                }
            )
        }
    }

    /**
     * Requires the fragment to be attached to a PayBillQRActivity; the unchecked cast throws
     * otherwise.
     */
    private fun buildQrText(cardType: String, statement: Statement, isFull: Boolean): String =
        (activity as PayBillQRActivity).getDisplayAmount(cardType, statement, isFull)

    /**
     * The remark depends on the card's own type, the derived type and paymentType; a null or empty
     * remark hides both the remark text and its separator.
     */
    private fun showQrResult() {
        binding.apply {
            layoutQRSuccess.show()
            layoutQRError.hide()
            vLine.hide()
            tvDescription.hide()

            val formattedRemark = payBillRemark(
                requireContext(),
                card?.cardType.orEmpty(),
                cardType.orEmpty(),
                paymentType
            )
            if (!formattedRemark.isNullOrEmpty()) {
                vLineRemark.show()
                tvRemark.show()
                tvRemark.text = formattedRemark
            } else {
                vLineRemark.hide()
                tvRemark.hide()
            }
        }
    }

    /**
     * The layouts switch to the error state only when the sheet is dismissed, so the success
     * layout stays visible until then.
     */
    private fun showQrErrorDialog() {
        ErrorBottomSheet(
            false,
            title = getString(R.string.PB_032),
            subTitle = getString(R.string.PB_033),
            positiveText = getString(R.string.PB_034),
            dismissListener = {
                binding.apply {

                    layoutQRSuccess.hide()
                    layoutQRError.show()
                    vLine.show()
                    tvDescription.show()
                }
            }
        ).show(parentFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    override fun hideLoading() {
        (requireActivity() as BaseActivity).dismissLoadingView()
    }

    /**
     * Inflates a summary layout that is never attached, fills it from the cached fields and hands
     * it to ReceiptTransitionRunnable after 500 ms.
     */
    fun saveReceipt() {

        val context = requireContext()

        val body = LayoutPaybillSummaryBinding.inflate(layoutInflater).apply {
            // Disable hardware acceleration.
            root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The card fields are filled only when both statement and card are set; the amount, QR
            // and note below still need statement.
            statement?.apply {
                card?.apply {
                    cardNumber?.let {
                        tvCardNumber.text = FormatUtils.maskNumber(it)
                    }
                    tvCardName.text = cardName
                    ivCardArtwork.loadImage(artworkUrl)
                    // Takes the full-amount marker set by the card info response, or null if the
                    // host is a different activity.
                    tvFullPayment.text = (requireActivity() as? PayBillQRActivity)?.selectedMarker

                    // The unqualified cardType resolves to the card's own type and the qualified
                    // one to the derived type, which is the same argument order as showQrResult.
                    val formattedRemark = payBillRemark(
                        context,
                        cardType.orEmpty(),
                        this@QRCodeFragment.cardType.orEmpty(),
                        paymentType
                    )
                    if (!formattedRemark.isNullOrEmpty()) {
                        vLineRemark.show()
                        tvRemark.show()
                        tvRemark.text = formattedRemark
                    } else {
                        vLineRemark.hide()
                        tvRemark.hide()
                    }

                    // Car loan and "cash" cards get the PB_065 label and no installment row, and
                    // tvCardNumber is overwritten with the masked expiry value.
                    if (cardDetail?.carLoanNo != null || cardType == "cash") {

                        tvFullPaymentLabel.text = getString(R.string.PB_065)
                        tvInstallmentLabel.hide()
                        tvInstallment.hide()
                        expiry?.apply {

                            FormatUtils.maskNumber(this).let {
                                tvCardNumber.text = it
                            }
                        }
                    } else {
                        tvInstallment.text = (requireActivity() as? PayBillQRActivity)?.primaryMarker
                    }

                    // A car loan due date is converted from yyyyMMdd to dd/MM/yyyy; other cards
                    // show dueDate as is, or "-" when it is empty.
                    if (cardDetail?.carLoanNo != null) {
                        tvDueDate.text = if (requireActivity() is PayBillQRActivity) {
                            formatDate(cardDetail?.dueDate.orEmpty(), "yyyyMMdd", "dd/MM/yyyy")
                        } else null
                    } else {
                        tvDueDate.text = if (!dueDate.isNullOrEmpty()) dueDate.orEmpty() else "-"
                    }
                }
                // Set from the cached fields outside the card block, so it works even when card is
                // null.
                tvAmount.text = amountText
                ivQRCode.setImageBitmap(qrCode?.createQrBitmap(700, 700))

                // The CUSTOM branch doesn't set tvNote's text, so it keeps whatever text the
                // summary layout gives it.
                when (paymentType) {
                    "CUSTOM" -> {
                        tvNote.show()
                        tvAmount.hide()
                    }

                    "FULL" -> {
                        tvNote.text = getString(R.string.PB_002)
                        tvAmount.show()
                    }

                    else -> {
                        tvNote.text = getString(R.string.PB_003)
                        tvAmount.show()
                    }
                }
            }
        }

        // The callbacks call requireActivity and requireContext when they run, so they expect the
        // fragment to still be attached at that point.
        Handler(Looper.getMainLooper()).postDelayed(
            ReceiptTransitionRunnable(
                context = context,
                binding = body,
                onSuccess = {
                    (requireActivity() as? BaseActivity)?.showToolbarSuccessDialog(getString(R.string.PB_023))
                },
                onFailed = { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                },
                4
            ),
            500
        )
    }

    /* ----------------------------------------
     * View Binding
     * ---------------------------------------- */

    override fun createBinding() = FragmentQrcodeBinding.inflate(layoutInflater)

    /* ----------------------------------------
     *  Permission handling
     * ---------------------------------------- */

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 0 matches the requestPermissions call in the download listener; on denial
        // only the rationale check runs and its result is not used.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveReceipt()
            } else {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_PAY)
            }
        }
    }

    /* ----------------------------------------
     *  Lifecycle & UI Setup
     * ---------------------------------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // card is assigned even when the argument is missing, but getCardInfo runs only for a
        // non-null card.
        arguments?.getParcelable<CardInfo2>("EXTRA_CARD").apply {
            card = this
            this?.let { viewModel.getCardInfo(it) }
        }

        paymentType = arguments?.getString("EXTRA_TYPE").orEmpty()

        // Any type other than CUSTOM or FULL, including an empty one, gets the PB_003 note.
        if (paymentType == "CUSTOM") {
            binding.tvNote.text = getString(R.string.PB_030)
            binding.tvAmount.hide()
        } else if (paymentType == "FULL") {
            binding.tvNote.text = getString(R.string.PB_002)
            binding.tvAmount.show()
        } else {
            binding.tvNote.text = getString(R.string.PB_003)
            binding.tvAmount.show()
        }

        // The down position is kept in FloatRef boxes that are shared with the listener.
        binding.btnRefresh.apply {

            val touchSlop =
                ViewConfiguration.get(this.context).scaledTouchSlop
            val initialX = FloatRef()
            isClickable = true
            val initialY = FloatRef()
            setOnTouchListener(
                PayBillQRTouchListener(initialX, initialY, touchSlop, this, this@QRCodeFragment)
            )
        }

        binding.btnDownload.apply {
            val view = this
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val initialX = FloatRef()
            isClickable = true
            val initialY = FloatRef()
            // When this returns true the button's own onTouchEvent is skipped, so all click
            // handling happens here.
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Remember our initial down event location.
                            initialX.element = event.x
                            initialY.element = event.y
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            val xDiff = event.x - initialX.element
                            val yDiff = event.y - initialY.element
                            if (abs(xDiff) > touchSlop || abs(yDiff) > touchSlop) {
                                // Moved too far to count as a click; consume the event.
                                true
                            } else {
                                // The flag is set when another window covers this one; the tap
                                // then counts as unhandled.
                                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                                    // Discard the touch event.
                                    false
                                } else {
                                    // Ignore repeated clicks within 800 ms.
                                    val currentTime = System.currentTimeMillis()
                                    // The view tag holds the time of the last accepted tap; for
                                    // example, taps at 1000 and 1500 ms differ by 500, which is
                                    // not over 800, so the second is dropped and the tag keeps
                                    // 1000, while Checkable views are never throttled.
                                    if ((currentTime - view.getViewTagValue() <= 800L) && view !is Checkable) {
                                        return true
                                    }
                                    view.setViewTagValue(currentTime)

                                    (view as AppCompatButton).apply {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                                            // No storage permission is requested from API 31 on.
                                            saveReceipt()
                                        } else {
                                            // Below API 31 the receipt is saved only with
                                            // permission: PermissionRequestTask runs when a
                                            // rationale is due, otherwise the system request uses
                                            // code 0 and its answer arrives in
                                            // onRequestPermissionsResult.
                                            if (PermissionUtils.hasSelfPermissions(
                                                    this@QRCodeFragment.activity,
                                                    *PERMISSIONS_PAY
                                                )
                                            ) {
                                                saveReceipt()
                                            } else {
                                                if (PermissionUtils.shouldShowRequestPermissionRationale(
                                                        this@QRCodeFragment,
                                                        *PERMISSIONS_PAY
                                                    )
                                                ) {
                                                    PermissionRequestTask(this@QRCodeFragment)
                                                        .requestPermissions()
                                                } else {
                                                    requestPermissions(
                                                        PERMISSIONS_PAY, 0
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    true
                                }
                            }
                        }

                        // Past the slop the move is returned as unhandled; within it the gesture
                        // is kept so ACTION_UP can still count as a tap.
                        MotionEvent.ACTION_MOVE -> {
                            val xDiff = event.x - initialX.element
                            val yDiff = event.y - initialY.element
                            if (abs(xDiff) > touchSlop || abs(yDiff) > touchSlop) {
                                // Moved beyond the touch slop.
                                false
                            } else {
                                // Keep the touch event.
                                true
                            }
                        }

                        // A cancelled gesture is consumed without doing anything.
                        MotionEvent.ACTION_CANCEL -> {
                            true
                        }

                        else -> false
                    }
                }
            })
        }
    }
}
