/*
 * Shows the account details of the card selected in a parent NewCardInfoFragment. On resume, or
 * when onPrefsReady runs while the fragment is added, updateCard either shows the not-activated
 * view or asks the view model for card info. The observer registered in onViewReady handles
 * loading, error and success from cardInfoResult. On success it fills two fixed image-label-value
 * blocks and rebuilds three linear containers of CardInfoDetailsView rows, choosing labels and
 * values by cardType: "carloan", "cash" or anything else. createBinding builds the binding by
 * hand, and the rest of the fragment reaches it through cardBinding.
 */
package com.zenrifen.cardinfo.ui.accountdetails

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.cards.CardInfoAccountDetailsBinding
import app.binding.cards.ImageLabelValueBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.card.CardInfo
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.cardinfo.base.AbstractCardInfoFragment
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.cardinfo.widget.CardInfoDetailsView
import com.zenrifen.cardinfo.widget.CardInfoErrorView
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.isPositive
import com.zenrifen.core.util.show
import kotlin.math.abs
import extensions.observeLiveData
import app.navigation2.ReceiptNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class is typed with plain ViewBinding. The concrete binding returned by createBinding
 * is reached through the cardBinding cast.
 */
class CardInfoAccountDetailsFragment : AbstractCardInfoFragment<ViewBinding>() {
    private val viewModel: CardInfoAccountDetailsViewModel by viewModel()
    /**
     * The lazy delegate uses no synchronization. In this fragment it is only read inside the click
     * handler of the flexi row.
     */
    private val receiptNavigator: ReceiptNavigator by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Holds whatever updateCard last received, including null and cards that are not activated.
     */
    var card: CardInfo2? = null

    /**
     * Re-casts on every read. The !! throws if binding is null, and the cast throws if binding is
     * not a CardInfoAccountDetailsBinding, so this may only be read once createBinding's result is
     * in place.
     */
    private val cardBinding get() = binding!! as CardInfoAccountDetailsBinding

    /**
     * Overwritten on every success that carries a non-null result. A missing limit is stored as
     * 0.0.
     */
    var creditLimit = 0.0

    companion object {
        /**
         * Matches exactly "cash" and "carloan". Any other value, including null, counts as not a
         * loan and takes the card layout everywhere isLoan is used.
         */
        private fun isLoan(info: CardInfo): Boolean = info.cardType == "cash" || info.cardType == "carloan"
    }

    /**
     * Used on error and on an empty success. It leaves the progress bar as it is.
     */
    private fun hideCardContent() {
        cardBinding.grCardDetails.hide()
        cardBinding.needActivateView.hide()
    }

    /**
     * Creates a new row on each call and appends it to the end of container, so call order is
     * display order. Callers clear the container with removeAllViews first; otherwise every
     * success would add another copy of the rows.
     */
    private fun addCardInfoDetailsView(
        label: String,
        value: String,
        showDivider: Boolean = true,
        topPadding: Boolean = false,
        container: LinearLayoutCompat,
        clickable: Boolean = false,
        subText: String? = null,
        onClick: () -> Unit = {}
    ) {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        CardInfoDetailsView(requireContext(), null, 0).apply {
            init(null)
            layoutParams = params
            setLeftText(label)
            setRightText(value)
            setDividerVisible(showDivider)
            // Padding is converted from the default_12 dimension to pixels. Left, right and bottom
            // are set to zero, which replaces any padding the view already had.
            if (topPadding) setPadding(0, resources.getDimensionPixelSize(R.dimen.default_12), 0, 0)
            setArrowVisible(clickable)

            if (clickable) {
                // The system's scaled distance in pixels that a finger may move before the gesture
                // counts as a drag rather than a tap.
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // These are captured by the listener's closure, so each clickable row keeps its
                // own down position.
                var downX = 0f
                var downY = 0f

                // With this flag, Android discards touches that arrive while another visible
                // window covers this view.
                setFilterTouchesWhenObscured(true)

                // Treat a touch as a click only when the finger stays within the touch slop
                setOnTouchListener { v, event ->
                    when (event.action) {
                        // Returning true on DOWN claims the gesture, so the matching UP is
                        // delivered to this listener.
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            val xDiff = abs(event.x - downX)
                            val yDiff = abs(event.y - downY)

                            // Both axes must move strictly less than the slop. Example: with a
                            // slop of 16 px, down at (100, 50) and up at (110, 70), xDiff is 10
                            // but yDiff is 20, so no click fires.
                            if (xDiff < touchSlop && yDiff < touchSlop) {
                                onClick()
                            }
                            true
                        }

                        else -> true
                    }
                }
            }

            // The subtext is only set when one is given; rows without it keep the view's default.
            subText?.let { setSubText(it) }
            container.addView(this)
        }
    }

    /**
     * Three handlers are passed to handleFragmentResponse: onLoading toggles the spinner, onError
     * hides content and returns false, and onSuccess renders the result.
     */
    override fun onViewReady() {
        viewModel.cardInfoResult.observeLiveData(this) { resp ->
            handleFragmentResponse(
                resp,
                onLoading = { isLoading ->
                    if (isLoading) {
                        // While loading, the details group is hidden so old values do not show
                        // under the spinner. When loading ends, only the spinner is hidden, and
                        // onSuccess shows the group again.
                        cardBinding.progressBar.show()
                        cardBinding.grCardDetails.hide()
                    } else {
                        cardBinding.progressBar.hide()
                    }
                },
                onError = {
                    hideCardContent()
                    false
                },
                onSuccess = { response ->
                    response?.result?.let { result ->
                        cardBinding.grCardDetails.show()

                        // CREDIT LIMIT
                        cardBinding.layoutCreditLimit.apply {
                            // Both loan types get the loan icon and every other type gets the
                            // wallet icon. The second block below follows the same split.
                            imageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    if (isLoan(result)) R.drawable.ic_loan else R.drawable.ic_wallet
                                )
                            )

                            labelText.text = getString(
                                when (result.cardType) {
                                    "carloan" -> R.string.CI_047
                                    "cash" -> R.string.CI_028
                                    else -> R.string.CI_018
                                }
                            )

                            // Loans show totalLoan and cards show creditLimit. A null amount is
                            // formatted as 0.0.
                            valueText.text = when (result.cardType) {
                                "carloan", "cash" -> FormatUtils.formatCurrency(result.totalLoan ?: 0.0)
                                else -> FormatUtils.formatCurrency(result.creditLimit ?: 0.0)
                            }
                        }

                        // OUTSTANDING DEBT
                        cardBinding.layoutCreditUsage.apply {
                            imageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    if (isLoan(result)) R.drawable.ic_cash_calculator else R.drawable.ic_spending
                                )
                            )

                            labelText.text = getString(
                                when (result.cardType) {
                                    "carloan" -> R.string.CI_048
                                    "cash" -> R.string.CI_029
                                    else -> R.string.CI_019
                                }
                            )

                            // carloan reads statement.outstandingDebt and cash reads
                            // statement.outstandingBalance, both falling back to 0.0 when the
                            // statement is null. Other types use the top-level creditUsage.
                            valueText.text = when (result.cardType) {
                                "carloan" -> FormatUtils.formatCurrency(result
                                        .statement
                                        ?.outstandingDebt ?: 0.0)
                                "cash" -> FormatUtils.formatCurrency(result
                                        .statement
                                        ?.outstandingBalance ?: 0.0)
                                else -> FormatUtils.formatCurrency(result.creditUsage ?: 0.0)
                            }
                        }

                        // CREDIT INFO
                        cardBinding.layoutCreditInfo.apply {
                            // Clearing first keeps repeated successes from stacking duplicate
                            // rows.
                            removeAllViews()

                            if (!isLoan(result)) {
                                this.show()
                                // The divider under the available-balance row appears only when
                                // another row follows it. Example: a temp amount of 0 and a flexi
                                // amount of 500 still give a divider, because the flexi row comes
                                // next.
                                addCardInfoDetailsView(
                                    label = getString(R.string.CI_020),
                                    value = FormatUtils.formatCurrency(result.availableBalance ?: 0.0),
                                    container = this,
                                    showDivider = result.lorleMexDouble.isPositive() || result.flexiAmountDouble.isPositive()
                                )

                                // The temp credit row appears only for a positive amount. Its
                                // subtext ends with lorleMexDate, or with nothing when the date
                                // is null.
                                if (result.lorleMexDouble.isPositive()) {
                                    // Its divider follows the same rule: it shows only when the
                                    // flexi row will come after it.
                                    addCardInfoDetailsView(
                                        label = getString(R.string.CI_021),
                                        value = FormatUtils.formatCurrency(result.lorleMexDouble ?: 0.0),
                                        container = this,
                                        showDivider = result.flexiAmountDouble.isPositive(),
                                        topPadding = true,
                                        subText = "${getString(R.string.DBD_064)} ${result.lorleMexDate ?: ""}"
                                    )
                                }

                                if (result.flexiAmountDouble.isPositive()) {
                                    // The last row, so it has no divider. Tapping it opens the
                                    // receipt screen for the parent's selectedCard. Nothing
                                    // happens if the parent is not a NewCardInfoFragment or no
                                    // card is selected.
                                    addCardInfoDetailsView(
                                        label = getString(R.string.CI_022),
                                        value = FormatUtils.formatCurrency(result.flexiAmountDouble ?: 0.0),
                                        container = this,
                                        showDivider = false,
                                        topPadding = true,
                                        clickable = true,
                                        onClick = {
                                            (requireParentFragment() as? NewCardInfoFragment)?.selectedCard?.let { card ->
                                                startActivity(receiptNavigator.buildReceiptIntent(requireContext(), card))
                                            }
                                        }
                                    )
                                }
                            } else {
                                // For loans the container was already emptied above, and it is now
                                // hidden as well.
                                this.hide()
                            }
                        }

                        // PAYMENT INFO
                        cardBinding.layoutPaymentInfo.apply {
                            // Hidden first, so it stays hidden for "credit", "proud" and "pberm".
                            // In that case its earlier rows are not removed, only kept out of
                            // sight.
                            this.hide()
                            if (result.cardType !in listOf("credit", "proud", "pberm")) {
                                removeAllViews()
                                this.show()

                                // carloan formats totalDue with formatNumber and passes it as is,
                                // even when null. cash uses outstandingDebt, and all other types
                                // use actualStatementBalance, both falling back to 0.0.
                                val (label, value) = when (result.cardType) {
                                    "carloan" -> getString(R.string.CI_049) to FormatUtils.formatNumber(result.statement?.totalDue, null)
                                    "cash" -> getString(R.string.CI_030) to FormatUtils.formatCurrency(result.statement?.outstandingDebt ?: 0.0)
                                    else -> getString(R.string.CI_023) to FormatUtils.formatCurrency(result.statement?.actualStatementBalance ?: 0.0)
                                }

                                addCardInfoDetailsView(
                                    label = label,
                                    value = value,
                                    container = this,
                                    showDivider = false,
                                    topPadding = false
                                )
                            }
                        }

                        // PAYMENT DETAILS
                        cardBinding.layoutPaymentDetails.apply {
                            // This container is rebuilt and shown for every card type.
                            removeAllViews()
                            this.show()
                            // First row: carloan shows the raw loanTerm string, or empty. cash
                            // shows paymentAmount and other types show fullPaymentAmount.
                            addCardInfoDetailsView(
                                label = getString(
                                    when (result.cardType) {
                                        "carloan" -> R.string.CI_050
                                        "cash" -> R.string.CI_031
                                        else -> R.string.CI_024
                                    }
                                ),
                                value = when (result.cardType) {
                                    "carloan" -> result.statement?.loanTerm ?: ""
                                    "cash" -> FormatUtils.formatCurrency(result.statement?.paymentAmount ?: 0.0)
                                    else -> FormatUtils.formatCurrency(result.statement?.fullPaymentAmount ?: 0.0)
                                },
                                container = this,
                                showDivider = true
                            )

                            if (result.cardType == "cash") {
                                // Period row for cash, formatted as current period over
                                // currentTerm. Example: period 3 with term 12 gives "3/12", and a
                                // missing statement gives "0/12".
                                addCardInfoDetailsView(
                                    label = getString(R.string.CI_032),
                                    value = "${result.statement?.currentPeriod ?: 0}/${result.currentTerm}",
                                    container = this,
                                    showDivider = true,
                                    topPadding = true
                                )
                            }

                            // Loans show dueDate text here and other types show minPaymentAmount.
                            // The divider is off only for carloan, because this is its last row.
                            addCardInfoDetailsView(
                                label = getString(
                                    when (result.cardType) {
                                        "carloan" -> R.string.CI_051
                                        "cash" -> R.string.CI_033
                                        else -> R.string.CI_025
                                    }
                                ),
                                value = when (result.cardType) {
                                    "carloan", "cash" -> result.statement?.dueDate ?: ""
                                    else -> FormatUtils.formatCurrency(result.statement?.minPaymentAmount ?: 0.0)
                                },
                                container = this,
                                showDivider = result.cardType != "carloan", // not displays divider if card type is car-loan (last one)
                                topPadding = true
                            )

                            // Types other than carloan and cash get two more rows here. The second
                            // one has no divider because it ends the list for those types.
                            if (result.cardType !in listOf("carloan", "cash")) {
                                addCardInfoDetailsView(
                                    label = getString(if (isLoan(result)) R.string.CI_044 else R.string.CI_026),
                                    value = if (isLoan(result)) {
                                        result.statement?.billDate.takeIf { it != "01/01/01" } ?: ""
                                    } else result
                                        .statement
                                        ?.dueDate
                                        ?: "",
                                    container = this,
                                    showDivider = true,
                                    topPadding = true
                                )

                                // For loan, show period no / current period
                                addCardInfoDetailsView(
                                    label = getString(if (isLoan(result)) R.string.CI_032 else R.string.CI_027),
                                    value = if (isLoan(result)) {
                                        "${result.statement?.currentPeriod ?: 0}/${result.currentTerm}"
                                    } else result
                                        .statement
                                        ?.billDate
                                        .takeIf { it != "01/01/01" }
                                        ?: "",
                                    container = this,
                                    showDivider = false,
                                    topPadding = true
                                )
                            }


                            // Bill date for cash
                            if (result.cardType == "cash") {
                                // Closes the list for cash, so no divider. A bill date that is
                                // null or equal to "01/01/01" is shown as empty.
                                addCardInfoDetailsView(
                                    label = getString(R.string.CI_044),
                                    value = result.statement?.billDate.takeIf { it != "01/01/01" } ?: "",
                                    container = this,
                                    showDivider = false,
                                    topPadding = true
                                )
                            }
                        }

                        // Stored only after all rows are built. The elvis branch runs when
                        // response or its result is null, because the let block itself returns
                        // Unit.
                        creditLimit = result.creditLimit ?: 0.0
                    } ?: hideCardContent()
                }
            )
        }
    }

    // Binds the layout by hand and reports the first required view that is missing
    override fun createBinding(): ViewBinding {
        // Inflated without a parent and not attached; the fragment framework adds the returned
        // root later.
        val view = layoutInflater.inflate(R.layout.fragment_card_info_account_details, null, false)
        // id always names the view about to be checked, and it is advanced before each lookup.
        // When a lookup fails, id is left on the missing view. Example: if layoutPaymentInfo is
        // absent, the exception names layoutPaymentInfo.
        var id = R.id.glMiddle
        // glMiddle and layoutLimitUsage must be present, but they are not passed into the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.glMiddle) != null) {
            id = R.id.grCardDetails
            val grCardDetails = ViewBindings.findChildViewById<Group>(view, R.id.grCardDetails)
            if (grCardDetails != null) {
                id = R.id.layoutCreditInfo
                val layoutCreditInfo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutCreditInfo)
                if (layoutCreditInfo != null) {
                    id = R.id.layoutCreditLimit
                    val creditLimitView = ViewBindings.findChildViewById<View>(view, R.id.layoutCreditLimit)
                    if (creditLimitView != null) {
                        // The included block is wrapped in its own ImageLabelValueBinding, which
                        // gives the imageView, labelText and valueText used in onViewReady.
                        val layoutCreditLimit = ImageLabelValueBinding.bind(creditLimitView)
                        id = R.id.layoutCreditUsage
                        val creditUsageView = ViewBindings.findChildViewById<View>(view, R.id.layoutCreditUsage)
                        if (creditUsageView != null) {
                            val layoutCreditUsage = ImageLabelValueBinding.bind(creditUsageView)
                            id = R.id.layoutLimitUsage
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutLimitUsage) != null) {
                                id = R.id.layoutPaymentDetails
                                val layoutPaymentDetails =
                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutPaymentDetails)
                                if (layoutPaymentDetails != null) {
                                    id = R.id.layoutPaymentInfo
                                    val layoutPaymentInfo =
                                        ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutPaymentInfo)
                                    if (layoutPaymentInfo != null) {
                                        id = R.id.needActivateView
                                        val needActivateView =
                                            ViewBindings.findChildViewById<CardInfoErrorView>(view, R.id.needActivateView)
                                        if (needActivateView != null) {
                                            id = R.id.progressBar
                                            val progressBar =
                                                ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                            if (progressBar != null) {
                                                // The root is cast to ConstraintLayout, so a
                                                // different root type fails with ClassCastException
                                                // instead of the message below.
                                                return CardInfoAccountDetailsBinding(
                                                    view as ConstraintLayout,
                                                    grCardDetails,
                                                    layoutCreditInfo,
                                                    layoutCreditLimit,
                                                    layoutCreditUsage,
                                                    layoutPaymentDetails,
                                                    layoutPaymentInfo,
                                                    needActivateView,
                                                    progressBar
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
        // getResourceName returns the full package:type/entry name of the view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPrefsReady(card: CardInfo2) {
        // Skipped while the fragment is not added to an activity, because updateCard touches the
        // binding and the view model.
        if (isAdded) updateCard(card)
    }

    private fun updateCard(card: CardInfo2?) {
        // True only for a non-null card whose activated flag is exactly false. A null card or a
        // null flag goes on to fetch.
        val isNotActivated = card?.activated == false

        if (isNotActivated) {
            cardBinding.grCardDetails.hide()
            cardBinding.needActivateView.show()
        } else {
            cardBinding.needActivateView.hide()
            // A card number is preferred. Example: a card with a number gives
            // GetCardInfoRequest(null, "A", number). A card without one gives
            // GetCardInfoRequest(cardId, "C"). A null card gives GetCardInfoRequest(null, "C").
            val request = card
                ?.cardNumber
                ?.let { cardNumber -> GetCardInfoRequest(null, "A", cardNumber) }
                ?: GetCardInfoRequest(card?.cardId, "C")

            viewModel.getCardInformation(request)
        }
        // The card is stored after the fetch is started, and also on the not-activated path.
        this.card = card
    }

    override fun onResume() {
        super.onResume()
        // The parent's selection is read again on every resume. If the parent is not a
        // NewCardInfoFragment, null is passed, so a request is still sent with no card id.
        updateCard((requireParentFragment() as? NewCardInfoFragment)?.selectedCard)
    }
}
