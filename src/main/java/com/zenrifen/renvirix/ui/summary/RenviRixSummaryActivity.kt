/*
 * Shows the success screen after a point redemption. It fills a card-detail layout from intent
 * extras and builds a second, off-screen copy that is handed to ReceiptImageSaver as a receipt.
 * onCreate stores the extras in fields and fills the visible rows, branching on displayMode:
 * "ECOUPON", "CASHBACK", or any other value. It then sets up the two bottom buttons and starts the
 * receipt save, either directly or after a storage permission request. saveReceipt reads the same
 * fields again, so they must be set before it runs, and onRequestPermissionsResult starts it once
 * permission is granted.
 */
package com.zenrifen.renvirix.ui.summary

import android.view.ViewConfiguration
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import app.binding.ButtonPairBinding
import app.binding.CardInfoBinding
import app.binding.WrapperBinding
import app.card.CardInfo2
import app.navigation2.SuccessNavigator
import app.redeem.SubCategoryModel
import app.store.CardTypeStore
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.renvirix.ui.common.BaseRenviRixActivity
import permission.PERMISSIONS_POINT_REDEMPTION as storagePermissions
import kotlin.jvm.internal.Ref
import com.zenrifen.core.util.FormatUtils
import org.koin.android.ext.android.inject
import permission.PermissionUtils as PermissionHelper

/**
 * Every field below is set only in onCreate, and saveReceipt, which can run later from the
 * permission callback, reads them as they were left there.
 */
internal class RenviRixSummaryActivity : BaseRenviRixActivity() {

    /**
     * Assigned in onCreate before any read, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ButtonPairBinding

    /**
     * Resolved lazily by Koin on first access, which is inside the delayed runnable posted by
     * saveReceipt.
     */
    private val receiptImageSaver by inject<ReceiptImageSaver>()
    val pointService by inject<SuccessNavigator>()
    private val cardFactory by inject<CardTypeStore>()

    /**
     * Stays null when EXTRA_SUB_CATEGORY_MODEL is absent.
     */
    var subCategory: SubCategoryModel? = null

    /**
     * Supplies the reference code, points, credit, e-coupon count, balance and date for both
     * layouts. When it is null, every row that reads it receives null or the text "null".
     */
    var redeemConfirmResponse: RedeemConfirmResponse? = null
    /**
     * Only the exact strings "ECOUPON" and "CASHBACK" pick their own branches. Null or any other
     * value takes the else branch, which also sets the analytics page name to the donation one.
     */
    private var displayMode: String? = null
    /**
     * Only the exact value "N" shows the credit row in the ECOUPON and else branches. Null or any
     * other value hides it.
     */
    private var pointOnlyFlag: String? = null

    /**
     * When null, the name and number rows become empty strings and loadImage receives a null URL.
     */
    private var selectedCard: CardInfo2? = null
    private var redeemTypeText: String? = null
    /**
     * Read only by the CASHBACK branches.
     */
    private var pointEarn: String? = null

    companion object {
        /**
         * The same code is sent with the permission request and matched in
         * onRequestPermissionsResult, so both places must agree.
         */
        private const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * The order matters: extras are stored before the rows are filled and before saveReceipt can
     * read them. The receipt save is skipped on recreation, but the analytics event is sent on
     * every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then each required child is found by ID. A missing view throws
        // NullPointerException with the resource name, so a layout mismatch fails at once instead
        // of later.
        val rootView = layoutInflater.inflate(R.layout.activity_point_redemption_summary, null, false)
        val closeButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnClose)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnClose))
        val nextButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnNext)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnNext))
        // The result is discarded, so this lookup only checks that the view is present.
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.clyBottom)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.clyBottom))
        val transDetailView = ViewBindings.findChildViewById<View>(rootView, R.id.layoutTransDetail)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.layoutTransDetail))
        val transDetailBinding = CardInfoBinding.bind(transDetailView)
        // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
        // ClassCastException.
        val rootLayout = rootView as ConstraintLayout
        binding = ButtonPairBinding(rootLayout, closeButton, nextButton, transDetailBinding, rootLayout)
        setContentView(binding.root)

        initCustomToolbar("", "SIMPLE")
        hideToolbarBackAction()

        //EXTRA_SUB_CATEGORY_MODEL
        subCategory = intent?.getParcelableExtra("EXTRA_SUB_CATEGORY_MODEL")

        //EXTRA_REDEEM_RESPONSE & EXTRA_ALL_REDEEM_POINT (read but not used on this screen)
        intent?.getParcelableExtra<RedeemResponse>("EXTRA_REDEEM_RESPONSE")
        intent?.getStringExtra("EXTRA_ALL_REDEEM_POINT")

        //EXTRA_ALL_REDEEM_DISPLAY_MODE
        displayMode = intent.getStringExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE")

        //EXTRA_POINT_ONLY_FLAG
        pointOnlyFlag = intent.getStringExtra("EXTRA_POINT_ONLY_FLAG")

        //REDEMPTION_NUM & REDEMPTION_SELECT_POINT & FIXED_POINT_NUM & FIXED_CREDIT_NUM (read but not used on this screen)
        intent.getIntExtra("EXTRA_REDEMPTION_NUM", 1)
        intent.getStringExtra("EXTRA_REDEMPTION_SELECT_POINT")
        intent.getDoubleExtra("EXTRA_FIXED_POINT_NUM", 0.0)
        intent.getDoubleExtra("EXTRA_FIXED_CREDIT_NUM", 0.0)
        intent.getStringExtra("EXTRA_QULITY_RECEIVED")

        // Uses the safe call on intent like the first reads. The reads in between call intent
        // directly.
        redeemConfirmResponse =
            intent?.getParcelableExtra("EXTRA_REDEMPTION_REDEM_CONFIRM_RES")

        //EXTRA_SELECTED_CARD
        selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        redeemTypeText = intent.getStringExtra("EXTRA_REDEEM_TYPE_TEXT")

        //EXTRA_POINT_EARN
        pointEarn = intent.getStringExtra("EXTRA_POINT_EARN")

        // Each branch sets every row it uses and hides the rows it does not use. In the else
        // branch, for example, the service-type and balance rows are hidden.
        with(binding.innerBinding) {

            cardNameText.text = selectedCard?.cardName ?: ""

            cardNumberText.text = selectedCard?.cardNumber ?: ""

            cardImage.loadImage(selectedCard?.imageUrl)

            // With a reference code of "A1", the text is the PRD_028 string, a space, then "A1". A
            // null code gives the same prefix followed by "null".
            headerSlipView.setRefCodeText("${getString(R.string.PRD_028)} ${redeemConfirmResponse?.referenceCode}")

            when(displayMode) {
                "ECOUPON" -> {
                    with(transTypeView) {
                        setLeftLabel(getString(R.string.PRD_018))
                        setNumberText(redeemTypeText)
                        hideLine()
                    }

                    with(serTypeView) {
                        setLeftLabel(getString(R.string.PRD_030))
                        setNumberText(redeemConfirmResponse?.productServiceType)
                        hideLine()
                    }

                    with(redeemPointTypeView) {
                        setLeftLabel(getString(R.string.PRD_031))
                        setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.redeemedPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    if (pointOnlyFlag == "N") {
                        with(redeemCreditTypeView) {
                            setLeftLabel(getString(R.string.PRD_034))
                            // If redeemConfirmResponse or its credit is null, toString() on the
                            // nullable value yields the string "null", and that string is what
                            // reaches formatNumber.
                            setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.credit.toString()))
                            setDescriptionText(getString(R.string.PRD_011))
                            hideLine()
                        }
                    } else {
                        redeemCreditTypeView.hide()
                    }

                    // Only this branch touches eCouponTypeView, so in the other modes it keeps the
                    // visibility set in the layout.
                    eCouponTypeView.show()
                    with(eCouponTypeView) {
                        setLeftLabel(getString(R.string.PRD_035))
                        setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.ecouponReceived.toString()))
                        setDescriptionText(getString(R.string.PRD_036))
                        hideLine()
                    }

                    with(pointBalanceTypeView) {
                        setLeftLabel(getString(R.string.PRD_032))
                        setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.outstandingPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    with(transDateTypeView) {
                        setLeftLabel(getString(R.string.PRD_037))
                        setDescriptionText(redeemConfirmResponse?.transactionDate)
                        hideLine()
                    }
                }

                "CASHBACK" -> {
                    with(transTypeView) {
                        setLeftLabel(getString(R.string.PRD_018))
                        setDescriptionText(redeemTypeText)
                        hideLine()
                    }

                    serTypeView.hide()

                    with(redeemPointTypeView) {
                        setLeftLabel(getString(R.string.PRD_019))
                        setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.redeemedPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    with(redeemCreditTypeView) {
                        setLeftLabel(getString(R.string.PRD_061))
                        // pointEarn is shown as passed in, without FormatUtils.formatNumber. It
                        // shows an empty string when the extra is absent.
                        setNumberText(pointEarn ?: "")
                        setDescriptionText(getString(R.string.PRD_062))
                        hideLine()
                    }

                    with(pointBalanceTypeView) {
                        setLeftLabel(getString(R.string.PRD_063))
                        setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.outstandingPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    with(transDateTypeView) {
                        setLeftLabel(getString(R.string.PRD_037))
                        setDescriptionText(redeemConfirmResponse?.transactionDate)
                        hideLine()
                    }
                }

                else -> {
                    with(transTypeView) {
                        setLeftLabel(getString(R.string.PRD_043))
                        setNumberText(redeemConfirmResponse?.productServiceType)
                        hideLine()
                    }

                    serTypeView.hide()

                    with(redeemPointTypeView) {
                        setLeftLabel(getString(R.string.PRD_045))
                        setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.redeemedPoints))
                        setDescriptionText(getString(R.string.PRD_046))
                        hideLine()
                    }

                    if (pointOnlyFlag == "N") {
                        with(redeemCreditTypeView) {
                            setLeftLabel(getString(R.string.PRD_049))
                            setNumberText(FormatUtils.formatNumber(redeemConfirmResponse?.credit.toString()))
                            setDescriptionText(getString(R.string.PRD_050))
                            hideLine()
                        }
                    } else {
                        redeemCreditTypeView.hide()
                    }

                    // The balance row is hidden only in this branch. The other two branches fill
                    // it from outstandingPoints.
                    pointBalanceTypeView.hide()

                    with(transDateTypeView) {
                        setLeftLabel(getString(R.string.PRD_037))
                        setDescriptionText(redeemConfirmResponse?.transactionDate)
                        hideLine()
                    }
                }
            }
        }

        // ECOUPON keeps both buttons with their layout styling. Every other mode shows only the
        // first button, restyled with a round background and the Button text appearance, with text
        // PRD_064 for CASHBACK and PRD_057 otherwise.
        if (displayMode == "ECOUPON") {
            binding.firstButton.show()
            binding.secondButton.show()
            binding.firstButton.text = getString(R.string.PRD_039)
            binding.secondButton.text = getString(R.string.PRD_038)
        } else {
            binding.firstButton.show()
            binding.firstButton.setBackgroundResource(R.drawable.bg_button_round_selector)
            binding.firstButton.setTextAppearance(R.style.Button)
            binding.secondButton.hide()
            binding.firstButton.text = getString(
                if (displayMode == "CASHBACK") R.string.PRD_064 else R.string.PRD_057
            )
        }

        // The Ref.FloatRef boxes are mutable holders handed to the listener, which can store and
        // reread the touch start coordinates across events. The slop comes from ViewConfiguration
        // and is scaled to the screen density.
        val firstButton = binding.firstButton
        val firstTouchSlop = ViewConfiguration.get(firstButton.context).scaledTouchSlop
        val firstStartX = Ref.FloatRef()
        // The button is made clickable before the listener is attached, as a side effect of
        // creating the second holder.
        val firstStartY = Ref.FloatRef().also { firstButton.isClickable = true }
        firstButton.setOnTouchListener(CloseTouchListener(firstStartX, firstStartY, firstTouchSlop, firstButton, this))

        // Set up the same way as the first button. The listener is still attached when the button
        // is hidden in non-ECOUPON modes.
        val secondButton = binding.secondButton
        val secondTouchSlop = ViewConfiguration.get(secondButton.context).scaledTouchSlop
        val secondStartX = Ref.FloatRef()
        val secondStartY = Ref.FloatRef().also { secondButton.isClickable = true }
        secondButton.setOnTouchListener(ConfirmTouchListener(secondStartX, secondStartY, secondTouchSlop, secondButton, this))

        // Storage permission is only requested below Android 12. A recreated activity has already
        // started its receipt save, so it does not start another.
        if (savedInstanceState != null) {
            // Receipt save was handled by the first creation.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Runs without a permission check on Android 12 and above.
            saveReceipt()
        } else {
            // The permission array is spread into the varargs parameter.
            if (PermissionHelper.hasPermissions(this, *storagePermissions)) {
                saveReceipt()
            } else {
                // The outcome arrives in onRequestPermissionsResult under DEFAULT_REQUEST_CODE,
                // and only a grant there starts the save.
                ActivityCompat.requestPermissions(
                    this@RenviRixSummaryActivity,
                    storagePermissions,
                    DEFAULT_REQUEST_CODE
                )
            }
        }

        // The mapping follows the same three-way split as the rows, so a null mode is tracked as
        // "redemption_donation_success".
        val pageName = when(displayMode) {
            "ECOUPON" -> "redemption_ecoupon_success"
            "CASHBACK" -> "redemption_cashback_success"
            else -> "redemption_donation_success"
        }

        // Fires once per onCreate, including after recreation, whereas the screen view in onStart
        // fires on every start.
        AnalyticsTracker.track(
            this,
            "track_event",
            mapOf(
                Pair("event_category", "point_redemption"),
                Pair("event_action", "page_load"),
                Pair("event_label", pageName)
            )
        )
    }

    /**
     * Builds a separate receipt layout that is never added to the content view. It fills that
     * layout from the same fields as the visible screen and hands its root to ReceiptImageSaver
     * for capture after a delay.
     */
    private fun saveReceipt() {
        // Both callbacks show the same PRD_026 dialog. The saved Uri and the failure message are
        // ignored, so the user sees the same outcome either way.
        val onReceiptSaved: (Uri) -> Unit = {
            showToolbarSuccessDialog(getString(R.string.PRD_026))
        }
        val onReceiptFailed: (String) -> Unit = {
            showToolbarSuccessDialog(getString(R.string.PRD_026))
        }

        // A fresh inflation, independent of binding, so changes made here never affect the visible
        // screen.
        val receiptRoot = layoutInflater.inflate(R.layout.transfer_receipt_screenshot, null, false)
        ViewBindings.findChildViewById<AppCompatImageView>(receiptRoot, R.id.ivIcon)
            ?: throw NullPointerException("Missing required view with ID: " + receiptRoot.resources.getResourceName(R.id.ivIcon))
        val receiptDetailView = ViewBindings.findChildViewById<View>(receiptRoot, R.id.layoutTransDetail)
            ?: throw NullPointerException("Missing required view with ID: " + receiptRoot.resources.getResourceName(R.id.layoutTransDetail))
        val layoutTransDetail = CardInfoBinding.bind(receiptDetailView)
        val receiptLayout = receiptRoot as ConstraintLayout
        val receiptView = WrapperBinding(receiptLayout, layoutTransDetail)
        // The receipt tree is set to draw through a software layer before any rows are filled.
        receiptLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // This repeats the visible screen's branches row for row, so a change to one layout's rows
        // should be made in the other as well.
        layoutTransDetail.apply {
            cardNameText.text =  selectedCard?.cardName ?:  ""
            cardNumberText.text =  selectedCard?.cardNumber ?:  ""
            cardImage.loadImage(selectedCard?.imageUrl)
            headerSlipView.setRefCodeText("${getString(R.string.PRD_028)} ${redeemConfirmResponse?.referenceCode}")

            when(displayMode) {
                "ECOUPON" -> {
                    with(transTypeView) {
                        setLeftLabel(getString(R.string.PRD_018))
                        setNumberText(redeemTypeText)
                        hideLine()
                    }

                    serTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_030))
                        setNumberText( redeemConfirmResponse?.productServiceType)
                        hideLine()
                    }

                    redeemPointTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_031))
                        setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.redeemedPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    if (pointOnlyFlag == "N") {
                        redeemCreditTypeView.apply {
                            setLeftLabel(getString(R.string.PRD_034))
                            setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.credit.toString()))
                            setDescriptionText(getString(R.string.PRD_011))
                            hideLine()
                        }
                    } else {
                        redeemCreditTypeView.hide()
                    }

                    eCouponTypeView.show()

                    eCouponTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_035))
                        setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.ecouponReceived.toString()))
                        setDescriptionText(getString(R.string.PRD_036))
                        hideLine()
                    }

                    pointBalanceTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_032))
                        setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.outstandingPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    transDateTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_037))
                        setDescriptionText( redeemConfirmResponse?.transactionDate)
                        hideLine()
                    }
                }

                "CASHBACK" -> {
                    // Unlike the visible CASHBACK row, the type text goes into the number slot
                    // here.
                    with(transTypeView) {
                        setLeftLabel(getString(R.string.PRD_018))
                        setNumberText(redeemTypeText)
                        hideLine()
                    }

                    serTypeView.hide()

                    redeemPointTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_019))
                        setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.redeemedPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    redeemCreditTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_061))
                        // As on the visible screen, pointEarn is used unformatted, and an absent
                        // extra becomes an empty string.
                        setNumberText(pointEarn ?: "")
                        setDescriptionText(getString(R.string.PRD_062))
                        hideLine()
                    }

                    pointBalanceTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_063))
                        setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.outstandingPoints))
                        setDescriptionText(getString(R.string.PRD_033))
                        hideLine()
                    }

                    transDateTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_037))
                        setDescriptionText( redeemConfirmResponse?.transactionDate)
                        hideLine()
                    }
                }

                else -> {
                    with(transTypeView) {
                        setLeftLabel(getString(R.string.PRD_043))
                        setNumberText(redeemConfirmResponse?.productServiceType)
                        hideLine()
                    }

                    serTypeView.hide()

                    redeemPointTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_045))
                        setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.redeemedPoints))
                        setDescriptionText(getString(R.string.PRD_046))
                        hideLine()
                    }

                    // The same "N" rule as the visible screen decides whether the receipt shows a
                    // credit row.
                    if (pointOnlyFlag == "N") {
                        redeemCreditTypeView.apply {
                            setLeftLabel(getString(R.string.PRD_049))
                            setNumberText( FormatUtils.formatNumber(redeemConfirmResponse?.credit.toString()))
                            setDescriptionText(getString(R.string.PRD_050))
                            hideLine()
                        }
                    } else {
                        redeemCreditTypeView.hide()
                    }

                    // The receipt matches the visible else branch: no balance or service-type
                    // rows.
                    pointBalanceTypeView.hide()

                    transDateTypeView.apply {
                        setLeftLabel(getString(R.string.PRD_037))
                        setDescriptionText( redeemConfirmResponse?.transactionDate)
                        hideLine()
                    }
                }
            }
        }

        // The receipt views are fully populated before this is posted. The capture then runs on
        // the main thread 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(
            { receiptImageSaver.captureView(receiptView.root, onReceiptSaved, onReceiptFailed) }, 500L
        )
    }

    /**
     * Always reports RESULT_OK to the caller and finishes, without calling super.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The lint warning about missing permissions is suppressed for this whole override.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes other than DEFAULT_REQUEST_CODE are passed to super and otherwise ignored.
        when (requestCode) {
            DEFAULT_REQUEST_CODE -> {
                when {
                    // The save starts only when PermissionHelper.isGranted accepts the spread
                    // grant results.
                    PermissionHelper.isGranted(*grantResults) -> saveReceipt()
                    // shouldShowRequestPermissionRationale returns true for a plain denial and
                    // false after a "don't ask again" denial. Either way the outcome is only
                    // printed to standard output, and no receipt is saved.
                    storagePermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) } -> println("dev->showDeniedForStorage")
                    else -> println("dev->showNeverAskForStorage")
                }
            }
        }
    }

    /**
     * Logs a screen view on every start, so returning to this screen from the background logs it
     * again.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.point_redemption, R.string.point_redemption_success)
    }
}
