/*
 * Shows the success summary of a bill payment and builds a receipt from the same data. setUpViews
 * reads the PayBillSummary and the selected card from the intent extras and fills the screen
 * binding made in getViewBinding. It then wires the btnClose button through
 * DebouncedTouchListener. Next it either calls createReceipt at once or first asks for storage
 * permission, whose answer arrives in onRequestPermissionsResult. createReceipt inflates a
 * separate receipt layout, fills it with the same fields and hands it to ReceiptTransitionRunnable
 * after a delay. paySummary is the state these steps share, and createReceipt does nothing while
 * it is null.
 */
package com.zenrifen.paybill.ui.summary

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import app.card.CardInfo2
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.FieldAmountView
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.paybill.base.PayBillBaseActivity
import app.binding.detail.DetailHeaderBinding
import app.binding.detail.DetailSummaryBinding
import kotlin.jvm.internal.Ref
import app.model.otp.PayBillSummary
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import app.store.CardTypeStore

class PayBillSummaryActivity : PayBillBaseActivity<ViewBinding>() {

    /**
     * Set in setUpViews and read again by createReceipt, which may run later from the permission
     * callback.
     */
    private var paySummary: PayBillSummary? = null

    /**
     * Public so that DebouncedTouchListener can reach it through the activity reference it is
     * given.
     */
    val service: SuccessNavigator by inject()
    private val cardTypeStore: CardTypeStore by inject()

    /**
     * Inflates the summary layout without a parent and builds the binding only when every required
     * child is found. clCardInfo, layoutSlip, tvAvailableBalance and vDivider are checked for but
     * not passed to the binding.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_paybill_summary, null, false)
        // Every child below is required; the id of the first missing one is reported.
        var id = R.id.btnClose
        // A failed lookup leaves run with id still naming that child, so the exception after the
        // block reports it. A full pass returns the binding from the function instead.
        run {
            val btnClose = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.clCardInfo
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.headerSlipView
            val headerSlipView = ViewBindings.findChildViewById<HeaderSlipView>(view, id) ?: return@run
            id = R.id.ivCardArtwork
            val ivCardArtwork = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
            id = R.id.layoutSlip
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.tvAccountNumber
            val tvAccountNumber = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
            id = R.id.tvAccountType
            val tvAccountType = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
            id = R.id.tvAmountNumber
            val tvAmountNumber = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
            id = R.id.tvAvailableBalance
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvBankName
            val tvBankName = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
            id = R.id.tvCardName
            val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCardNumber
            val tvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvDate
            val tvDate = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
            id = R.id.vDivider
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return DetailSummaryBinding(
                view as ConstraintLayout,
                btnClose,
                headerSlipView,
                ivCardArtwork,
                tvAccountNumber,
                tvAccountType,
                tvAmountNumber,
                tvBankName,
                tvCardName,
                tvCardNumber,
                tvDate,
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setUpViews() {
        initCustomToolbar("", "NO_BACK")
        hideToolbarBackAction()

        // Without extras no field is filled and no receipt is made, but the analytics event below
        // still fires.
        intent?.extras?.let { bundle ->
            paySummary = bundle.getParcelable<PayBillSummary>("EXTRA_PAY_BILL_SUMMARY")!!
            selectedCard = bundle.getParcelable("EXTRA_CARD_LIST_SELECTED")

            paySummary?.let {
                getBinding<DetailSummaryBinding>().header.setRefCodeText("${getString(R.string.PB_026)}: ${it.referenceCode}")

                getBinding<DetailSummaryBinding>().image.loadImage(selectedCard?.artworkUrl)
                getBinding<DetailSummaryBinding>().amountTax.setAmount(it.transactionType)
                getBinding<DetailSummaryBinding>().amountTotal.setAmount(it.companyName)
                // The pattern groups thousands and keeps two decimals, so an amount of 1234.5
                // reads 1,234.50.
                getBinding<DetailSummaryBinding>().amountDiscount.setAmount(FormatUtils.formatDecimal("#,##0.00", it.amount))
                // Dashes are dropped before the last four characters are kept: "12-3456-789"
                // becomes "**** 6789". A value shorter than four characters is shown whole after
                // the stars.
                getBinding<DetailSummaryBinding>().amountSubtotal.setAmount("**** ${it.accountNoFormat.replace("-", "").takeLast(4)}")
                getBinding<DetailSummaryBinding>().labelFirst.text = it.cardType
                getBinding<DetailSummaryBinding>().labelSecond.text = it.creditNoFormat
                getBinding<DetailSummaryBinding>().amountExtra.setAmount(it.transactionTime)

                val button = getBinding<DetailSummaryBinding>().button

                // The system's scaled touch slop for this context, the largest offset the listener
                // still treats as a tap.
                val slop = ViewConfiguration.get(button.context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef().also { button.isClickable = true }
                // Because the listener returns true on DOWN, the button's own touch handling is
                // skipped, and this listener alone decides what a tap does.
                button.setOnTouchListener(DebouncedTouchListener(startX, startY, slop, button, this))

                // Only a first creation makes a receipt. On Android 12 (S) and later createReceipt
                // runs directly, while older versions need WRITE_EXTERNAL_STORAGE first.
                if (isRecreated) {
                    // A recreated activity does not save again.
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    createReceipt()
                } else {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        createReceipt()
                    } else {
                        // Request code 1204 is matched in onRequestPermissionsResult, which calls
                        // createReceipt if the permission is granted.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1204
                        )
                    }
                }
            }
        }

        // Runs on every setUpViews call, including recreations and launches without extras.
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "pay_bill",
                "event_action" to "page_load",
                "event_label" to "pay_bill_success",
            ),
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request 1204 is handled. An empty result array or a denial leaves the receipt
        // unmade, with no message to the user.
        if (requestCode == 1204) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createReceipt()
            }
        }
    }

    /**
     * Builds the receipt off-screen from layout_paybill_receipt with the same values as the
     * summary screen. It then schedules ReceiptTransitionRunnable on the main looper with two
     * callbacks: success shows the toolbar dialog with PB_023, and failure shows the message as a
     * short toast.
     */
    private fun createReceipt() {
        paySummary?.let {
            val onSuccess: (Uri) -> Unit = {
                showToolbarSuccessDialog(getString(R.string.PB_023))
            }

            val onFailed: (String) -> Unit = { message ->
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }

            // Inflated without a parent and never added to this activity's view tree; it exists
            // only to be handed to the runnable.
            val view = layoutInflater.inflate(R.layout.layout_paybill_receipt, null, false)
            // Every child below is required; the id of the first missing one is reported.
            var id = R.id.clCardInfo
            // Same lookup pattern as getViewBinding, but with ivCard in place of ivCardArtwork and
            // no btnClose.
            run {
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.headerSlipView
                val headerSlipView = ViewBindings.findChildViewById<HeaderSlipView>(view, id) ?: return@run
                id = R.id.ivCard
                val ivCard = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.layoutSlip
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.tvAccountNumber
                val tvAccountNumber = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
                id = R.id.tvAccountType
                val tvAccountType = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
                id = R.id.tvAmountNumber
                val tvAmountNumber = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
                id = R.id.tvAvailableBalance
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.tvBankName
                val tvBankName = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
                id = R.id.tvCardName
                val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.tvCardNumber
                val tvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.tvDate
                val tvDate = ViewBindings.findChildViewById<FieldAmountView>(view, id) ?: return@run
                id = R.id.vDivider
                ViewBindings.findChildViewById<View>(view, id) ?: return@run

                val layoutBinding = DetailHeaderBinding(
                    view as ConstraintLayout,
                    headerSlipView,
                    ivCard,
                    tvAccountNumber,
                    tvAccountType,
                    tvAmountNumber,
                    tvBankName,
                    tvCardName,
                    tvCardNumber,
                    tvDate,
                )
                // The receipt's root view is drawn with software rendering rather than a hardware
                // layer.
                layoutBinding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                headerSlipView.setRefCodeText("${getString(R.string.PB_026)}: ${it.referenceCode}")

                tvAccountType.setAmount(it.transactionType)
                tvBankName.setAmount(it.companyName)
                tvAmountNumber.setAmount(FormatUtils.formatDecimal("#,##0.00", it.amount))
                tvAccountNumber.setAmount("**** ${it.accountNoFormat.replace("-", "").takeLast(4)}")
                tvCardName.text = it.cardType
                tvCardNumber.text = it.creditNoFormat
                ivCard.loadImage(selectedCard?.artworkUrl)
                tvDate.setAmount(it.transactionTime)

                // Posted 500 ms later on the main thread; the value 6 is passed through to
                // ReceiptTransitionRunnable unchanged.
                Handler(Looper.getMainLooper()).postDelayed(
                    ReceiptTransitionRunnable(
                        this,
                        layoutBinding,
                        onSuccess,
                        onFailed,
                        6
                    ),
                    500,
                )
                // Leaves createReceipt so that the exception below is reached only through a
                // failed lookup.
                return
            }
            // A null paySummary skips the whole block, so neither the receipt nor this exception
            // happens.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so coming back to this screen from elsewhere logs another screen
        // view.
        ScreenViewTracker.logScreenView(this, R.string.pay_bills, R.string.pay_bills_summary)
    }

    /**
     * Empty and without a super call, so back presses routed here leave the user on this screen.
     */
    override fun onBackPressed() {}

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
