/*
 * Lets the user choose a temporary credit amount and a reason for the card passed in the launching
 * intent, then moves to the confirmation screen. setUpViews reads the card, fills the card header
 * and asks the view model for the card's line. The getLorleMexLineResult observer shows the
 * limits, sizes the slider and wires up the reason selector. updateContinueButton uses maxLorleMex
 * and selectedReasonCode, shared with the nested listener, to enable Continue. The
 * requestLorleMexLineResult observer packs the reply into a CreditLineInfo and starts
 * ConfirmTemporaryCreditActivity with it and the card.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import app.card.CardInfo2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.card.GetLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.Reason
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.logScreenView
import com.zenrifen.lorlemex.common.BaseTemporaryCreditActivity
import app.creditline.CreditLineInfo
import app.binding3.CreditAmountBinding
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import livedata.observeLiveData
import app.model.slider.ListItem
import org.koin.androidx.viewmodel.ext.android.getViewModel
import analytics.AnalyticsTracker as EventTracker

class CreateTemporaryCreditActivity : BaseTemporaryCreditActivity<ViewBinding>() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model is resolved on first access with
     * no guard against two threads doing it at once.
     */
    internal val viewModel: TemporaryCreditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * Set from the intent in setUpViews; if the extra is absent it stays null, no line is fetched
     * and the card header shows blanks.
     */
    internal var selectedCard: CardInfo2? = null
    /**
     * Written by ReasonItemListener; while null or empty, Continue stays disabled.
     */
    internal var selectedReasonCode: String? = null

    /**
     * Kept from the line response so ReasonItemListener can turn a picked item's index id back
     * into a reason code and text.
     */
    private var reasons: List<Reason>? = null

    /**
     * Upper bound for the amount; 0 until a line arrives, and also when the reply has no
     * lorleMexAvailable.
     */
    internal var maxLorleMex: Int = 0

    /**
     * Runs clearFocusOnOutsideTouch on every touch before normal dispatch, whose result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The binding is inflated as CreditAmountBinding, which is why every use casts it back to that
     * type.
     */
    override fun getViewBinding(): ViewBinding = CreditAmountBinding.inflate(layoutInflater)

    /**
     * Mirrors the truncated slider value into the text field, then sets Continue; e.g. maxLorleMex
     * 5000 and slider at 2500.0 shows 2500 and enables once a reason is set.
     */
    internal fun updateContinueButton() {
        // Continue is enabled only for an amount in 1..maxLorleMex with a reason chosen; when
        // maxLorleMex is 0 the range 1..0 is empty, so the button stays disabled.
        val amount = (binding as CreditAmountBinding).creditAmountSlider.value.toInt()
        (binding as CreditAmountBinding).creditAmountText.setText(FormatUtils.formatInteger(amount))
        (binding as CreditAmountBinding).nextButton.isEnabled = amount in 1..maxLorleMex &&
            !selectedReasonCode.isNullOrEmpty()
    }

    override fun observeViewModel() {
        // A null success payload is ignored, leaving the screen unfilled and Continue disabled.
        viewModel.getLorleMexLineResult.observeLiveData(this) { result ->
            handleResponse(result, onSuccess = {
                it?.let {
                    with(binding as CreditAmountBinding) {
                        creditLimit.setValue("${FormatUtils.formatAmount(it.creditLimit.toString())} ${getString(R.string.DBD_069)}")
                        availableBalance.setValue("${FormatUtils.formatAmount(it.creditAvailable.toString())} ${getString(R.string.DBD_069)}")

                        // A missing value falls back to DEFAULT_POSITION (0), which disables the
                        // slider below.
                        maxLorleMex = it.lorleMexAvailable?.toInt() ?: DEFAULT_POSITION

                        creditAmountSlider.run {
                            // valueTo is set only for a positive maximum; with 0 the slider is
                            // disabled and keeps its layout bounds.
                            if (maxLorleMex > 0) {
                                valueTo = maxLorleMex.toFloat()
                            } else {
                                isEnabled = false
                            }

                            // Whole thousands are picked in steps of 1000
                            if (maxLorleMex > 1000 && (maxLorleMex % 1000 == 0)) {
                                // E.g. 5000 gets steps of 1000, while 4500 (not a multiple) and
                                // 1000 (not above 1000) keep the layout's step.
                                stepSize = 1000f
                            }

                            // Attached after the bounds and step are set, and added again on each
                            // successful line response.
                            addOnChangeListener(AmountSliderChangeListener(this@CreateTemporaryCreditActivity, this))
                        }

                        reasons = it.reason

                        it.reason?.let { reasonList ->
                            val reasonItems = arrayListOf<ListItem>()

                            // Each reason's list index becomes its item id as a string, e.g. the
                            // third reason gets "2", which ReasonItemListener parses back.
                            reasonList.forEachIndexed { index, reason ->
                                reasonItems.add(
                                    ListItem(
                                        reason.text,
                                        index.toString(),
                                        reason.text.orEmpty()
                                    )
                                )
                            }

                            // FloatRef gives mutable holders for the start coordinates, handed to
                            // the listener together with the system touch slop.
                            val touchSlop = ViewConfiguration.get(reasonInput.context).scaledTouchSlop
                            val startX = Ref.FloatRef()
                            val startY = Ref.FloatRef()
                            // Android drops touches on this view while its window is obscured by
                            // another visible window.
                            reasonInput.setFilterTouchesWhenObscured(true)
                            reasonInput.setOnTouchListener(
                                CommonSelectorTouchListener(
                                    startX,
                                    startY,
                                    touchSlop,
                                    reasonInput,
                                    this@CreateTemporaryCreditActivity,
                                    reasonItems
                                )
                            )
                        }
                    }
                }
            })
        }

        // A null success payload shows an error dialog instead of navigating; on error the loading
        // view is dismissed first.
        viewModel.requestLorleMexLineResult.observeLiveData(this) { result ->
            handleResponse(
                result,
                onSuccess = {
                    it?.let {
                        // Joins the card picked on this screen with the fields of the request
                        // reply.
                        val creditLineInfo = CreditLineInfo(
                            selectedCard,
                            it.creditLimit,
                            it.lorleMexAvailable,
                            it.creditAvailable,
                            it.purposeSelected,
                            it.codePurpose,
                            it.addLorleMex,
                            it.lorleMexStartDate,
                            it.lorleMexUntilDate
                        )

                        // The card travels separately under EXTRA_CARD_LIST_SELECTED, the same key
                        // this screen reads from its own intent.
                        val bundle = bundleOf("INFO" to creditLineInfo)
                        val intent = Intent(this, ConfirmTemporaryCreditActivity::class.java).apply {
                            putExtras(bundle)
                        }

                        startActivity(intent.putExtra("EXTRA_CARD_LIST_SELECTED", selectedCard))
                    } ?: showErrorDialog(
                        getString(R.string.ITCL_064),
                        getString(R.string.ITCL_022)
                    )
                },
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so a recreated activity logs the page load again.
        EventTracker.trackEvent(
            context = this,
            name = "track_event",
            params = mapOf(
                "event_category" to "temporary_credit_limit",
                "event_action" to "page_load",
                "event_label" to "temporary_credit_limit"
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Logged on each onStart, so coming back from the confirmation screen logs the view again.
        logScreenView(R.string.installment_info, R.string.installment_info)
    }

    override fun setUpViews() {
        initCustomToolbar("", "SIMPLE")

        // The line is requested only when the card extra exists; a null cardId is sent as an empty
        // string.
        intent?.let {
            it.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")?.let { cardInfo ->
                selectedCard = cardInfo

                viewModel.getLorleMexLine(
                    GetLorleMexLineRequest(selectedCard?.cardId.orEmpty())
                )
            }
        }

        with(binding as CreditAmountBinding) {
            with(cardInfo) {
                tvCardName.text = selectedCard?.cardName.orEmpty()
                tvCardNumber.text = selectedCard?.cardNumber.orEmpty()
            }

            cardInfo.ivCardArtwork.loadImage(selectedCard?.artworkUrl.orEmpty())

            val touchSlop = ViewConfiguration.get(nextButton.context).scaledTouchSlop
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            // Same obscured-window touch filter as the reason field.
            nextButton.setFilterTouchesWhenObscured(true)
            nextButton.setOnTouchListener(
                RequestLorleMexTouchListener(
                    startX,
                    startY,
                    touchSlop,
                    nextButton,
                    this@CreateTemporaryCreditActivity
                )
            )

            // Starts disabled; only updateContinueButton can enable it, once an amount and reason
            // are valid.
            nextButton.isEnabled = false
        }
    }

    companion object {
        /**
         * Fallback maximum amount when the line reply has none.
         */
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Handles a picked reason item: parses its id as an index into reasons, stores that reason's
     * code, shows its text, rechecks Continue and logs the choice. It does nothing when reasons is
     * null or empty.
     */
    inner class ReasonItemListener : (ListItem) -> Unit {
        override fun invoke(value: ListItem) {
            val selectedIndex = value.id.toInt()

            if (!reasons.isNullOrEmpty()) {
                selectedReasonCode = reasons?.get(selectedIndex)?.code.orEmpty()
                (binding as CreditAmountBinding).reasonInput.setText(reasons?.get(selectedIndex)?.text.orEmpty())

                updateContinueButton()

                val getVirtualPath: String = (binding as CreditAmountBinding).reasonInput.text.toString()
                // E.g. a reason shown as "Travel" gives the label "select_reason|Travel".
                val virtualPath: String = "select_reason|$getVirtualPath"

                EventTracker.trackEvent(
                    context = this@CreateTemporaryCreditActivity,
                    name = "track_event",
                    params = mapOf(
                        "event_category" to "temporary_credit_limit",
                        "event_action" to "push_button",
                        "event_label" to virtualPath
                    )
                )
            }
        }
    }

    /**
     * Builds the launch intent with the card under the key setUpViews reads back.
     */
    object Navigator {
        fun createIntent(context: Context, cardInfo: CardInfo2): Intent {
            val bundle = Bundle().apply {
                putParcelable("EXTRA_CARD_LIST_SELECTED", cardInfo)
            }
            return Intent(context, CreateTemporaryCreditActivity::class.java)
                .putExtras(bundle)
        }
    }
}
