/*
 * Shows the result screen for a temporary credit limit request and saves a receipt of it.
 * getViewBinding inflates the screen layout and looks up every required view, and it fails with
 * the missing view's resource name. setUpViews reads the selected card and a CreditLineSummary
 * from the intent extras, then fills the screen and decides whether to build the receipt.
 * createReceipt inflates a separate receipt layout, fills it with the same values and posts a
 * ReceiptTransitionRunnable on the main looper. Below Android S the receipt waits for the
 * WRITE_EXTERNAL_STORAGE permission, and onRequestPermissionsResult resumes it through request
 * code 394.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import analytics.AnalyticsTracker
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.app.R
import com.zenrifen.core.util.DateFormatter
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.FieldAmountView
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.lorlemex.common.BaseTemporaryCreditActivity
import app.binding3.CreditDetailBinding
import app.binding3.CreditDetailHeaderBinding
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.get
import app.creditline.CreditLineSummary

class SummaryTemporaryCreditActivity : BaseTemporaryCreditActivity<ViewBinding>() {
    /**
     * Koin resolves the navigator the first time this lazy is read. Mode NONE does no locking, so
     * the lazy is only sound when a single thread reads it.
     */
    val successNavigatorLazy = lazy(LazyThreadSafetyMode.NONE) { get<SuccessNavigator>() }

    /**
     * setUpViews sets this from the intent, and createReceipt reads it, so setUpViews must run
     * before a receipt is built. A null card leaves the name and number empty.
     */
    var selectedCard: CardInfo2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate logs the page-load event each time it runs, recreations included.
        AnalyticsTracker.logEvent(this, "track_event", mapOf(
            "event_category" to "temporary_credit_limit",
            "event_action" to "page_load",
            "event_label" to "temporary_credit_limit_success")
        )
    }

    override fun getViewBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_summary_temporary_credit, null, false)
        // Tracks the view being looked up, so a missing one can be reported by name
        var id = R.id.btnClose
        // Each lookup that returns null leaves the run block with id still naming the failing
        // view, and the throw below reports that view. Some views are looked up only to prove that
        // they exist and are never kept.
        run {
            val actionButton = ViewBindings.findChildViewById<Button>(root, id) ?: return@run
            id = R.id.clCardInfo
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.headerSlipView
            val headerView = ViewBindings.findChildViewById<HeaderSlipView>(root, id) ?: return@run
            id = R.id.ivCardArtwork
            val cardImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@run
            id = R.id.layoutSlip
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.tvAvailableBalance
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.tvAvailableBalanceAfterRequest
            val feeAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvCardName
            val cardNameText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.tvCardNumber
            val cardNumberText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.tvEffectiveTime
            val balanceAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvOriginalAvailableBalance
            val repayAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvOriginalCreditLimit
            val dueAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvReason
            val limitAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvTemporaryCreditLimitDesired
            val penaltyAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.vDivider
            ViewBindings.findChildViewById<View>(root, id) ?: return@run
            // This line is reached only when every lookup succeeded, and its return skips the
            // throw.
            return CreditDetailBinding(
                root as ConstraintLayout, actionButton, headerView, cardImage, feeAmount, cardNameText,
                cardNumberText, balanceAmount, repayAmount, dueAmount, limitAmount, penaltyAmount
            )
        }
        // For example, if tvReason is missing, id is still R.id.tvReason, and the message ends
        // with that view's resource name.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    override fun setUpViews() {
        initCustomToolbar("", "SIMPLE")
        hideToolbarExtraAction()
        hideToolbarBackAction()

        // The card comes from its own extra, separate from SUMMARY. If the extra is absent, the
        // card fields show empty text and the image gets a null URL.
        selectedCard = intent?.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")

        // The whole fill and the receipt step run only when the SUMMARY extra exists. The binding
        // names differ from the layout ids: dueAmount holds tvOriginalCreditLimit, repayAmount
        // holds tvOriginalAvailableBalance, penaltyAmount holds tvTemporaryCreditLimitDesired,
        // feeAmount holds tvAvailableBalanceAfterRequest, limitAmount holds tvReason and
        // balanceAmount holds tvEffectiveTime.
        intent?.getParcelableExtra<CreditLineSummary>("SUMMARY")?.let {
            (binding as CreditDetailBinding).cardNameText.text = selectedCard?.cardName.orEmpty()
            (binding as CreditDetailBinding).cardNumberText.text = selectedCard?.cardNumber.orEmpty()
            (binding as CreditDetailBinding).cardImage.loadImage(selectedCard?.artworkUrl)
            (binding as CreditDetailBinding).headerView.setRefCodeText("${getString(R.string.CL_016)} ${it.referenceCode.orEmpty()}")
            (binding as CreditDetailBinding).dueAmount.setAmount(FormatUtils.formatAmount(it.creditLimit.toString()))
            (binding as CreditDetailBinding).repayAmount.setAmount(FormatUtils.formatAmount(it.creditAvailable.toString()))
            (binding as CreditDetailBinding).penaltyAmount.setAmount(FormatUtils.formatAmount(it.addLorleMex.toString()))
            (binding as CreditDetailBinding).feeAmount.setAmount(FormatUtils.formatAmount(((it.addLorleMex ?: 0.0) + (it.creditAvailable ?: 0.0)).toString()))

            (binding as CreditDetailBinding).limitAmount.setAmount(it.purposeSelected.orEmpty())
            (binding as CreditDetailBinding).balanceAmount.setAmount("${DateFormatter.format(it.lorleMexStartDate, "yyyyMMdd")} - ${DateFormatter.format(it.lorleMexUntilDate, "yyyyMMdd")}")

            (binding as CreditDetailBinding).actionButton.apply {
                // Touch slop is the distance in pixels a touch may move before the system treats
                // it as a drag. It goes to DebouncedTouchListener together with the two holders.
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                // Each Ref.FloatRef is a mutable float box that the listener receives. The button
                // is also made clickable here, before the listener is attached.
                val delayedStartY = Ref.FloatRef().also { isClickable = true }

                setOnTouchListener(DebouncedTouchListener(startX, delayedStartY, touchSlop, this, this@SummaryTemporaryCreditActivity))
            }

            if (isRecreated) {
                // A recreated activity does not save again.
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android S on, the receipt is built without any storage permission check.
                createReceipt(it)
            } else {
                // Below S, a granted write permission builds the receipt at once. Otherwise
                // permission is requested with code 394, which onRequestPermissionsResult matches.
                if (ContextCompat.checkSelfPermission(this@SummaryTemporaryCreditActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                    createReceipt(it)
                } else {
                    // The request returns at once. The receipt is built later, and only if the
                    // user grants the permission. A denial builds no receipt and shows nothing.
                    ActivityCompat.requestPermissions(
                        this@SummaryTemporaryCreditActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        394
                    )
                }
            }
        }
    }

    fun createReceipt(summaryModel: CreditLineSummary) {
        // onSaved ignores the Uri and shows the success dialog. onError ignores its message, so a
        // failed save gives the user no feedback.
        val onSaved: (Uri) -> Unit = {
            showToolbarSuccessDialog(getString(R.string.CL_013))
        }
        val onError: (String) -> Unit = {}

        // This receipt layout is separate from the screen, and the code here does not attach it to
        // the activity's window.
        val root = layoutInflater.inflate(R.layout.layout_temporary_credit_receipt, null, false)
        // This uses the same lookup pattern as getViewBinding: a null result exits run, and id
        // names the view to report.
        var id = R.id.clCardInfo
        run {
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.headerSlipView
            val headerSlipView = ViewBindings.findChildViewById<HeaderSlipView>(root, id) ?: return@run
            id = R.id.ivCard
            val cardImage = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.layoutSlip
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.tvAvailableBalance
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.tvAvailableBalanceAfterRequest
            val totalAvailableAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvCardName
            val cardNameText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.tvCardNumber
            val cardNumberText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.tvEffectiveTime
            val lorleMexTime = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvOriginalAvailableBalance
            val availableBalanceAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvOriginalCreditLimit
            val lorleMexAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvReason
            val purposeLorleMex = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.tvTemporaryCreditLimitDesired
            val lorleMexOrderAmount = ViewBindings.findChildViewById<FieldAmountView>(root, id) ?: return@run
            id = R.id.vDivider
            ViewBindings.findChildViewById<View>(root, id) ?: return@run

            // The receipt binding has no close button, unlike CreditDetailBinding. The runnable
            // below receives it.
            val receiptBinding = CreditDetailHeaderBinding(
                root as ConstraintLayout, headerSlipView, cardImage, totalAvailableAmount, cardNameText,
                cardNumberText, lorleMexTime, availableBalanceAmount, lorleMexAmount, purposeLorleMex,
                lorleMexOrderAmount
            )
            root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // The card fields repeat the values set in setUpViews, so the receipt matches the
            // screen.
            cardNameText.text = selectedCard?.cardName.orEmpty()
            cardNumberText.text = selectedCard?.cardNumber.orEmpty()
            cardImage.loadImage(selectedCard?.artworkUrl)

            headerSlipView.setRefCodeText("${getString(R.string.CL_016)} ${summaryModel.referenceCode.orEmpty()}")

            // lorleMexAmount holds tvOriginalCreditLimit and shows creditLimit.
            // availableBalanceAmount holds tvOriginalAvailableBalance, and lorleMexOrderAmount
            // holds tvTemporaryCreditLimitDesired.
            lorleMexAmount.setAmount(FormatUtils.formatAmount(summaryModel.creditLimit.toString()))
            availableBalanceAmount.setAmount(FormatUtils.formatAmount(summaryModel.creditAvailable.toString()))
            lorleMexOrderAmount.setAmount(FormatUtils.formatAmount(summaryModel.addLorleMex.toString()))
            // The total is addLorleMex plus creditAvailable, with a missing value counted as
            // 0.0. For example, 5000.0 + 12000.0 gives "17000.0" before formatting.
            totalAvailableAmount.setAmount(FormatUtils.formatAmount(((summaryModel.addLorleMex ?: 0.0) + (summaryModel.creditAvailable ?: 0.0)).toString()))

            purposeLorleMex.setAmount(summaryModel.purposeSelected.orEmpty())
            // Each date is formatted with the pattern "yyyyMMdd", and the two results are joined
            // with " - ".
            lorleMexTime.setAmount("${DateFormatter.format(summaryModel.lorleMexStartDate, "yyyyMMdd")} - ${DateFormatter.format(summaryModel.lorleMexUntilDate, "yyyyMMdd")}")

            // The runnable goes to the main looper and runs 500 ms later. The Handler is not kept,
            // so this code cannot cancel the post.
            Handler(Looper.getMainLooper()).postDelayed(
                ReceiptTransitionRunnable(this, receiptBinding, onSaved, onError, 10), 500L
            )
            // This return skips the throw, which runs only when a lookup failed.
            return
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull treats an empty grantResults array, such as from a cancelled request, as not
        // granted. The summary is read again from the intent because nothing stored it.
        if (requestCode == 394 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            intent?.getParcelableExtra<CreditLineSummary>("SUMMARY")?.let { createReceipt(it) }
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart logs the screen view on each start, so returning from the background logs it
        // again.
        ScreenViewTracker.logScreenView(this, R.string.installment_info, R.string.installment_save_result)
    }

    /**
     * The method does not call super, so the system back action neither finishes nor leaves this
     * screen.
     */
    override fun onBackPressed() {
        //  NO OP
    }

    companion object {
        const val defaultCode = 0
    }
}
