/*
 * Runs the pay-bill dashboard. It reads a card list and a selected card from the intent, loads
 * that card's details, and shows the cards in a sorted slider with three touch-handled payment
 * options. Paying follows a chain: an accounts result leads to an agreement check. If the
 * agreement has content, a terms screen opens with request 1201 and the agreement is kept in a
 * field. If the terms are accepted, the agreement is signed. Each path ends by opening payment
 * with the shared cards and selectedCard state.
 */
package com.zenrifen.paybill.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.custlogin.AgreementModel
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.paybill.base.PayBillBaseActivity
import com.zenrifen.paybill.ui.scanpay.ScanPayViewModel
import databinding.ActivityPaybillDashboardBinding
import kotlin.jvm.internal.Ref
import livedata.observe
import app.navigation2.PayBillNavigator
import org.koin.android.ext.android.inject
import android.view.ViewConfiguration
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayBillDashboardActivity : PayBillBaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Opens the payment screen with the card list and the selected card. When cards is null, it
     * receives a new empty list instead.
     */
    val helper: PayBillNavigator by inject()

    /**
     * Created through Koin's viewModel delegate. It supplies the accounts, check-agreement and
     * sign-agreement results observed below.
     */
    val viewModel: PayBillDashboardViewModel by viewModel()

    /**
     * Obtained through plain inject() rather than the viewModel delegate. Its cardInfoResult
     * refreshes the amounts and the slider.
     */
    private val scanPayViewModel: ScanPayViewModel by inject()

    /**
     * Each read of inflatedBinding inflates a fresh view hierarchy, so calling this twice gives
     * two unrelated bindings.
     */
    override fun getViewBinding(): ViewBinding = inflatedBinding

    val inflatedBinding: ViewBinding
        get() {
            // Inflated with no parent and attachToRoot false, so the root is not attached here.
            val view = layoutInflater.inflate(R.layout.activity_paybill_dashboard, null, false)
            // Id of the view being looked up; reported when the layout lacks it.
            var id = R.id.btnBarcode
            // Each lookup leaves id pointing at the view being checked. A missing view exits run
            // early with that id still set. The non-local return at the end leaves the whole
            // getter only when every view was found.
            run {
                val btnBarcode = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.btnKTB
                val btnKTB = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.btnQR
                val btnQR = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.clCardInfo
                val clCardInfo = ViewBindings.findChildViewById<CardSliderLayout>(view, id) ?: return@run
                id = R.id.ivIcon
                // The icon and text views are only checked for presence and never kept. A layout
                // without any one of them still fails.
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivIcon2
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivIcon3
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivNext
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivNext2
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivNext3
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.tvChannel
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.tvTitle
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                // The root is cast to ConstraintLayout. A layout whose root has another type
                // throws ClassCastException here.
                return ActivityPaybillDashboardBinding(view as ConstraintLayout, btnBarcode, btnKTB, btnQR, clCardInfo)
            }
            // getResourceName gives the package-qualified name of the missing view's id, which
            // goes into the exception message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    /**
     * Filled once from the intent and never reordered. The slider shows a sorted copy, and payment
     * receives this original order.
     */
    var cards: ArrayList<CardInfo2>? = null
    /**
     * Set only when the terms screen is launched. onActivityResult reads it to sign the agreement
     * by agreementId.
     */
    private var agreement: AgreementModel? = null

    /**
     * Logs a push_button event in the pay_bill category, using param as the label.
     */
    fun trackEvent(param: String) {
        AnalyticsTracker.logEvent(
            this, "track_event",
            mapOf(
                "event_category" to "pay_bill",
                "event_action" to "push_button",
                "event_label" to param
            )
        )
    }

    override fun observeViewModel() {
        // On error, payment still opens when a card is selected, and the handler returns true. The
        // other error handlers return false. On success, the flow moves on to the agreement check.
        observe(viewModel.accountsResult, this) {
            handleResponse(it, onError = {
                dismissLoadingView()
                selectedCard?.let {
                    helper.openPayment(this, cards = cards ?: arrayListOf(), it)
                }
                true
            }, onSuccess = {
                dismissLoadingView()
                viewModel.checkAgreement()
            })
        }

        // The let is called without ?., so it also runs when PAY_KTC_BILL is null. Content is then
        // null, isNullOrEmpty is true, and payment opens directly.
        observe(viewModel.checkAgreementResult, this) {
            handleResponse(it, onError = {
                dismissLoadingView()
                false
            }, onSuccess = { result ->
                dismissLoadingView()
                result.PAY_KTC_BILL?.content.let {
                    if (!it.isNullOrEmpty()) {
                        // The title string is reused as the accept button text.
                        val title = getString(R.string.PB_008)
                        val subtitle = getString(R.string.PB_010)
                        val negativeButtonText = getString(R.string.PB_009)

                        startActivityForResult(
                            TermsAndConditionActivity.Launcher.createIntent(
                                this,
                                title = title,
                                acceptText = title,
                                content = it,
                                hideBottomLayout = false,
                                checkboxText = subtitle,
                                hideBackButton = false,
                                trackEventName = "pay_bill"
                            ), 1201
                        )

                        // Stored right after launching, so it is in place before the result for
                        // request 1201 can arrive.
                        agreement = result.PAY_KTC_BILL
                    } else {
                        selectedCard?.let {
                            helper.openPayment(this, cards = cards ?: arrayListOf(), it)
                        }
                    }
                }
            })
        }

        // Signing is the last step before payment. On error, the loading view is dismissed and
        // nothing opens.
        observe(viewModel.signAgreementResult, this) {
            handleResponse(it, onError = {
                dismissLoadingView()
                false
            }, onSuccess = {
                dismissLoadingView()
                selectedCard?.let {
                    helper.openPayment(this, cards = cards ?: arrayListOf(), it)
                }
            })
        }

        observe(scanPayViewModel.cardInfoResult, this) {
            handleResponse(it, onError = {
                dismissLoadingView()
                false
            }, onSuccess = { result ->
                dismissLoadingView()
                var cardType = if (selectedCard?.cardDetail?.carLoanNo != null) "car_loan_no_card" else result.result?.cardType

                result.result?.statement?.let {
                    // Both markers come from the same statement and card type and differ only in
                    // the final flag.
                    selectedMarker = getDisplayAmount(cardType ?: "", it, true)
                    primaryMarker = getDisplayAmount(cardType ?: "", it, false)

                    // sortedWith builds a new list, so cards keeps its intent order. Selecting by
                    // card number keeps the slider on the current card after reloading. An empty id is
                    // passed when nothing is selected.
                    cards?.let { listItems ->
                        listItems.sortedWith(BooleanFieldComparator()).toCollection(ArrayList()).also { mList ->
                            (binding as ActivityPaybillDashboardBinding).clCardInfo.setItem(mapCardListItems(mList))
                            (binding as ActivityPaybillDashboardBinding).clCardInfo.notifyCardsChanged()
                            (binding as ActivityPaybillDashboardBinding).clCardInfo.selectCardById(cardId = selectedCard?.cardNo ?: "")
                        }
                    }
                }
            })
        }
    }

    /**
     * Any result other than RESULT_OK finishes the dashboard, whatever the request code. For
     * example, backing out of the terms screen closes this activity too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the terms and conditions screen
                1201 -> {
                    data?.let {
                        val extras: Bundle? = data.extras

                        // Only an explicit true counts as acceptance. Missing extras or a missing
                        // key give false, so nothing is signed and the activity stays open.
                        if (extras?.getBoolean("EXTRA_TERMS_AND_CONDITION_ACCEPTED") == true) {
                            agreement?.let {
                                viewModel.signAgreement(it.agreementId)
                            }
                        }
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * The intent must be read before getCardInfo, because that call depends on selectedCard being
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar("", "SIMPLE")

        intent?.let {
            // Returns null when the extra is absent. Later uses then fall back to an empty list or
            // skip the slider refresh.
            cards = it.getParcelableArrayListExtra("extra_cards_list")
            // A missing extra gives null. A non-null value of another type throws
            // ClassCastException from the cast.
            selectedCard = it.extras?.get("extra_selected_card") as CardInfo2?
        }

        selectedCard?.let { scanPayViewModel.getCardInfo(it) }

        // scaledTouchSlop is a distance in pixels scaled for the screen's density. Each button
        // gets its own mutable start-coordinate boxes, which it shares with its listener, and is
        // marked clickable before the listener is set.
        val btnKTB = (binding as ActivityPaybillDashboardBinding).btnKTB
        val ktbSlop = ViewConfiguration.get(btnKTB.context).scaledTouchSlop
        val ktbStartX = Ref.FloatRef()
        val ktbStartY = Ref.FloatRef().also { btnKTB.isClickable = true }
        btnKTB.setOnTouchListener(KtbPayTouchListener(ktbStartX, ktbStartY, ktbSlop, btnKTB, this))

        val btnQR = (binding as ActivityPaybillDashboardBinding).btnQR
        val qrSlop = ViewConfiguration.get(btnQR.context).scaledTouchSlop
        val qrStartX = Ref.FloatRef()
        val qrStartY = Ref.FloatRef().also { btnQR.isClickable = true }
        btnQR.setOnTouchListener(QrCodeTouchListener(qrStartX, qrStartY, qrSlop, btnQR, this))

        val btnBarcode = (binding as ActivityPaybillDashboardBinding).btnBarcode
        val barcodeSlop = ViewConfiguration.get(btnBarcode.context).scaledTouchSlop
        val barcodeStartX = Ref.FloatRef()
        val barcodeStartY = Ref.FloatRef().also { btnBarcode.isClickable = true }
        // The barcode option uses PayBillOptionTouchListener, built with the same arguments as the
        // other two buttons' listeners.
        btnBarcode.setOnTouchListener(PayBillOptionTouchListener(barcodeStartX, barcodeStartY, barcodeSlop, btnBarcode, this))

        trackEvent("barcode")

        (binding as ActivityPaybillDashboardBinding).clCardInfo.onCardChangeListener = {
            selectedCard = cards?.find { cardInfo -> cardInfo.cardNo == it.cardNoDecrypt }
            selectedCard?.let { scanPayViewModel.getCardInfo(it) }

            AnalyticsTracker.logEvent(
                this, "track_event",
                mapOf(
                    "event_category" to "pay_bill",
                    "event_action" to "slide",
                    "event_label" to (it.cardName ?: "")
                )
            )
        }

        // Logged on every onCreate, so recreating the activity logs page_load again.
        AnalyticsTracker.logEvent(
            this, "track_event",
            mapOf(
                "event_category" to "pay_bill",
                "event_action" to "page_load",
                "event_label" to "pay_bill"
            )
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from the terms or payment screens, so the screen
        // view is logged each time.
        ScreenViewTracker.logScreenView(this, R.string.pay_bills, R.string.pay_bills)
    }
}
