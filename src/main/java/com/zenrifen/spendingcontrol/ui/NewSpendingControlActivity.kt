/*
 * Shows a card's spending limits as sliders and lets the user change them: a "CTL" total amount, a
 * single-transaction amount and a transaction count, plus a "CNP" total amount. onCreate reads the
 * card and credit limit from the intent. When no positive credit limit is known, it fetches card
 * info first, and that observer sets creditLimit and then requests the limits; otherwise it
 * requests the limits directly. The limits response builds the two SpendingControlModel values and
 * either binds editable, cross-linked sliders or locks every row. creditLimit is shared state that
 * caps the amount sliders, so it must be set before any binding. The slider listeners round values
 * to thousands, keep the single-transaction value from exceeding a total, and decide when the
 * confirm button is enabled.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2 as CardListItem
import app.databinding.CardInfoBinding
import app.form.model.SpendingControlModel
import app.viewbinding.NewSpendingControlBinding
import app.viewbinding.SliderAmountBinding
import lifecycle.observeData
import analytics.AnalyticsTracker.logEvent
import com.google.android.material.slider.Slider
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenrifen.core.base.BaseViewBindingActivity as BaseBindingActivity

class NewSpendingControlActivity : BaseBindingActivity<NewSpendingControlBinding>() {

    override val di: DiContainer get() = SpendingControlModule

    internal val viewModel: SpendingControlViewModel by viewModel()

    /**
     * Card passed in through the intent; the spending-control models are built only while it is
     * non-null, and onCreate makes no requests and binds no card panel without it.
     */
    internal var cardInfo: CardListItem? = null
    /**
     * Upper bound of the three amount sliders. It starts from the intent and is replaced by the
     * card-info response (0.0 when absent); zero or less makes onCreate fetch card info first.
     */
    private var creditLimit = 0.0

    /**
     * Current limits for the "CTL" and "CNP" groups, rebuilt from each spending-control response
     * and replaced by the saved copies after a successful update; null values read as no stored
     * limit.
     */
    var ctlSpending: SpendingControlModel? = null
    var cnpSpending: SpendingControlModel? = null
    /**
     * Pending values that become the current limits once an update returns status "000".
     */
    internal var savedCtlSpending: SpendingControlModel? = null
    internal var savedCnpSpending: SpendingControlModel? = null

    /**
     * Reused listener instances: both total-amount sliders pull the single limit down, and the
     * single-transaction slider pushes the CTL total up, so a single-transaction value never stays
     * above the total that moved.
     */
    internal val ctlLimitListener: Slider.OnChangeListener = MinLimitSliderListener()
    internal val singleLimitListener: Slider.OnChangeListener = MaxLimitSliderListener()
    private val cnpLimitListener = MinLimitSliderListener()

    override fun getViewBinding(): NewSpendingControlBinding {
        // Inflated without a parent; the ConstraintLayout root becomes the binding root.
        val view = layoutInflater.inflate(R.layout.activity_new_spending_control, null, false)
        // Id of the required child view that is looked up next
        var id = R.id.amountLimitCnp
        // do/while(false) acts as a breakable block: a missing view breaks out with id still
        // naming it, so the exception below reports that exact view. Some views, such as
        // scrollView, are checked for presence only and are not kept in the binding.
        do {
            val amountLimitCnp =
                SliderAmountBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: break)
            id = R.id.amountLimitCtl
            val amountLimitCtl =
                SliderAmountBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: break)
            id = R.id.btConfirm
            val btConfirm = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: break
            id = R.id.clCardInfo
            val clCardInfo =
                CardInfoBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: break)
            id = R.id.layoutOnlineSpending
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: break
            id = R.id.layoutTotalSpending
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: break
            id = R.id.numberLimit
            val numberLimit =
                SliderAmountBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: break)
            id = R.id.scrollView
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: break
            id = R.id.singleLimit
            val singleLimit =
                SliderAmountBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: break)
            id = R.id.tvOnlineSpending
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tvTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tvTotalSpending
            val tvTotalSpending = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.vDivider1
            ViewBindings.findChildViewById<View>(view, id) ?: break
            id = R.id.vDivider2
            val vDivider2 = ViewBindings.findChildViewById<View>(view, id) ?: break
            return NewSpendingControlBinding(
                view as ConstraintLayout,
                amountLimitCnp,
                amountLimitCtl,
                btConfirm,
                clCardInfo,
                numberLimit,
                singleLimit,
                tvTotalSpending,
                vDivider2
            )
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun observeViewModel() {
        // Success stores the credit limit before chaining to getSpendingControl, so the later
        // slider binding uses the right maximum.
        viewModel.cardInfoLiveData.observeData(this) {
            when (it) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    creditLimit = it.value.result?.creditLimit ?: 0.0
                    viewModel.getSpendingControl(it.value.result?.cardNo.orEmpty())
                }
                is Response.Error -> {
                    // On failure every row is locked at its full allowance (credit limit, or 999
                    // for the count).
                    dismissLoadingView()
                    bindSpendingLimits(false)
                    showActivityError(it)
                }
            }
        }

        viewModel.spendingControlLiveData.observeData(this) {
            // Errors lock the rows the same way as a card-info failure; the lambda returns true to
            // handleResponse.
            handleResponse(it, onError = {
                bindSpendingLimits(false)
                showActivityError(it)
                true
            }) { data ->
                dismissLoadingView()
                // Missing response fields become empty strings, which toIntOrNull later turns into
                // null and the binders into DEFAULT_VALUE.
                cardInfo?.let {
                    ctlSpending = SpendingControlModel(
                        cardDisplay = it,
                        authorizeGroup = "CTL",
                        singleLimit = data.ctlSpending?.singleLimit.orEmpty(),
                        numberLimit = data.ctlSpending?.numberLimit.orEmpty(),
                        amountLimit = data.ctlSpending?.amountLimit.orEmpty()
                    )
                    cnpSpending = SpendingControlModel(
                        cardDisplay = it,
                        authorizeGroup = "CNP",
                        singleLimit = data.cnpSpending?.singleLimit.orEmpty(),
                        numberLimit = data.cnpSpending?.numberLimit.orEmpty(),
                        amountLimit = data.cnpSpending?.amountLimit.orEmpty()
                    )
                }
                // Editable path: the values are set first and the linking listeners are attached
                // afterwards, so this initial binding does not run the cross-slider adjustments.
                if (cardInfo?.spendingControlEnabled == true) {
                    binding.amountLimitCtl.bindSliderAmount(
                        ctlSpending?.amountLimit?.toIntOrNull()
                    )
                    binding.singleLimit.bindSliderAmount(
                        ctlSpending?.singleLimit?.toIntOrNull()
                    )
                    binding.numberLimit.bindDefaultSlider(ctlSpending?.numberLimit?.toIntOrNull())
                    binding.amountLimitCnp.bindSliderAmount(
                        cnpSpending?.amountLimit?.toIntOrNull()
                    )

                    binding.amountLimitCtl.slider.addOnChangeListener(ctlLimitListener)
                    binding.singleLimit.slider.addOnChangeListener(singleLimitListener)
                    binding.amountLimitCnp.slider.addOnChangeListener(cnpLimitListener)

                    // Starts disabled; only a user-driven slider change turns it on through
                    // setEnableButton.
                    binding.btConfirm.isEnabled = false
                } else {
                    // Spending control is off for this card, so the stored values are shown but
                    // every row is disabled.
                    bindSpendingLimits()
                }
            }
        }

        viewModel.updateSpendingControlLiveData.observeData(this) {
            handleResponse(it) { data ->
                dismissLoadingView()
                // Only status "000" counts as success; any other status just dismisses the loading
                // view.
                if (data.resetstatus == "000") {
                    trackGTMEvent("spending_control_success")
                    binding.btConfirm.isEnabled = false
                    // Committing the pending values makes SpendingSliderChangeHandler compare
                    // against them from now on.
                    ctlSpending = savedCtlSpending
                    cnpSpending = savedCnpSpending

                    val messages = this@NewSpendingControlActivity
                        .getString(R.string.SPDCT_009)
                    showToolbarSuccessDialog(messages)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cardInfo = intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        creditLimit = intent.getDoubleExtra("EXTRA_CREDIT_LIMIT", 0.0)
        if (intent.getBooleanExtra("EXTRA_DISPLAY_CLOSE_BUTTON", false)) {
            initCustomToolbar(type = "CLOSE")
        } else {
            initCustomToolbar(type = "SIMPLE")
        }

        // Get spending limits
        cardInfo?.let {
            val cardNo = it.cardNo
            if (cardNo != null) {
                // A credit limit of zero or less is treated as unknown, so card info is fetched
                // and its observer requests the limits. No request is made when cardNo is null.
                if (creditLimit <= 0) {
                    viewModel.getCardInfo(cardNo)
                } else {
                    viewModel.getSpendingControl(cardNo)
                }
            }

            // Bind card info
            binding.clCardInfo.apply {
                ivCardArtwork.loadImage(it.artworkUrl)
                tvCardName.text = it.cardName
                tvCardNumber.text = it.cardNoMask
                if (!it.pointsHidden) {
                    layoutPoints.show()
                    tvPointsLabel.text = getString(R.string.SPDCT_010)
                    // The points row shows the card's creditLimit text under the SPDCT_010 label.
                    tvPoints.text = it.creditLimit
                } else {
                    layoutPoints.hide()
                }
            }
            binding.tvTotalSpending.text = getString(R.string.SPDCT_002)
            // The transaction-count row and the second divider stay hidden whenever a card was
            // passed in.
            arrayOf(
                binding.numberLimit.root, binding.vDivider2
            ).forEach {
                it.hide()
            }
        }

        binding.apply {
            amountLimitCtl.apply {
                tvDescription.visibility = View.VISIBLE
                tvDescription.text = getString(R.string.SPDCT_015)
            }
            amountLimitCnp.apply {
                tvDescription.visibility = View.VISIBLE
                tvDescription.text = getString(R.string.SPDCT_014)
            }
            // Bind common data
            arrayOf(
                Pair(amountLimitCtl, getString(R.string.SPDCT_005)),
                Pair(singleLimit, getString(R.string.SPDCT_006)),
                Pair(numberLimit, getString(R.string.SPDCT_003)),
                Pair(amountLimitCnp, getString(R.string.SPDCT_007))
            ).forEach {
                it.first.tvTitle.text = it.second
                it.first.slider.addOnChangeListener(SpendingSliderChangeHandler(it))
            }

            // Add button action
            val touchSlop = ViewConfiguration.get(btConfirm.context).scaledTouchSlop
            // Touch-down position, captured by the listener below to place the synthetic cancel.
            var downX = 0f
            var downY = 0f
            // submitListener receives every event first; the code below only manages the pressed
            // state.
            val submitListener = SpendingControlSubmitTouchListener(
                Ref.FloatRef(), Ref.FloatRef(), touchSlop, btConfirm, this@NewSpendingControlActivity
            )
            btConfirm.setOnTouchListener { v, event ->
                submitListener.onTouch(v, event)
                when (event.action) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        v.isPressed = false
                    }
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        v.isPressed = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A move counts as leaving once it passes the button bounds widened by
                        // touchSlop on each side. Example: width 200, slop 16: x = 216 stays
                        // pressed, x = 217 leaves.
                        if (event.x < -touchSlop ||
                            event.x > v.width + touchSlop ||
                            event.y < -touchSlop ||
                            event.y > v.height + touchSlop
                        ) {
                            // On leaving, the button is unpressed, the root view's touch listener
                            // is cleared, and a synthesized ACTION_CANCEL is fed to the button
                            // halfway between the down point and the current point. Example: down
                            // x 10, current x -30 → cancel at -30 + (10 - (-30)) / 2 = -10.
                            v.isPressed = false
                            v.rootView.setOnTouchListener(null)
                            v.onTouchEvent(
                                MotionEvent
                                    .obtain(event.downTime,
                                        event.eventTime, MotionEvent.ACTION_CANCEL,
                                        event.x + (downX - event.x) / 2,
                                        event.y + (downY - event.y) / 2,
                                        0
                                    )
                            )
                        }
                    }
                }
                // Every event is consumed, so the pressed state is driven only by the branches
                // above.
                return@setOnTouchListener true
            }
        }
        trackGTMEvent("spending_control_setting")
    }

    private fun SliderAmountBinding.bindDefaultSlider(amount: Int?) {
        // The count slider is capped at 999. Example: amount 1500 shows formatted 1500 text while
        // the slider sits at 999; null puts the slider at 0 with SPDCT_016 text.
        val amountValue = amount ?: DEFAULT_VALUE
        tvAmount.setText(FormatUtils.formatInteger(amountValue))
        slider.apply {
            valueTo = 999f
            value = if (amountValue.toFloat() > 999f) {
                999f
            } else {
                amountValue.toFloat()
            }
        }
        if (amount == null) {
            tvAmount.setText(this@NewSpendingControlActivity.getString(R.string.SPDCT_016))
        }
    }

    private fun SliderAmountBinding.bindSliderAmount(amount: Int?) {
        val amountValue = amount ?: DEFAULT_VALUE
        tvAmount.setText(FormatUtils.formatInteger(amountValue))
        slider.apply {
            // valueTo is kept at least one step above valueFrom. Example: creditLimit 0, valueFrom
            // 0, stepSize 0 → valueTo 1.
            valueTo = maxOf(creditLimit.toFloat(), valueFrom + maxOf(stepSize, 1f))
            // Amounts above the cap, or any amount when the cap is zero or less, fall back to
            // creditLimit. Example: creditLimit 50000, amount 70000 → slider 50000 while the text
            // shows 70000.
            value = if (creditLimit > 0 && amountValue.toDouble() <= creditLimit) {
                amountValue.toFloat()
            } else {
                creditLimit.toFloat()
            }
        }
        if (amount == null) {
            tvAmount.setText(this@NewSpendingControlActivity.getString(R.string.SPDCT_016))
        }
    }

    /**
     * isSample true shows the stored model values; false shows the full allowance (credit limit
     * for amounts, 999 for the count). In both cases every row's slider and labels are disabled,
     * and so is the confirm button.
     */
    private fun bindSpendingLimits(isSample: Boolean = true) {
        // Each value is the stored string parsed to Int, or null when it is missing or not a
        // number; the binder then shows 0 with SPDCT_016 text.
        arrayOf(
            Pair(
                binding.amountLimitCtl,
                if (ctlSpending?.amountLimit != null) ctlSpending?.amountLimit?.toIntOrNull() else null
            ),
            Pair(
                binding.singleLimit,
                if (ctlSpending?.singleLimit != null) ctlSpending?.singleLimit?.toIntOrNull() else null
            ),
            Pair(
                binding.amountLimitCnp,
                if (cnpSpending?.amountLimit != null) cnpSpending?.amountLimit?.toIntOrNull() else null
            )
        ).forEach {
            it.first.bindSliderAmount(
                if (isSample) {
                    it.second
                } else {
                    creditLimit.toInt()
                }
            )
            it.first.apply {
                slider.isEnabled = false
                tvTitle.isEnabled = false
                tvAmount.isEnabled = false
                tvDescription.isEnabled = false
            }
        }
        // The count row is bound separately because it uses bindDefaultSlider's fixed 999 cap.
        arrayOf(
            Pair(
                binding.numberLimit,
                if (ctlSpending?.numberLimit != null) {
                    ctlSpending?.numberLimit?.toIntOrNull()
                } else {
                    null
                }
            )
        ).forEach {
            binding.numberLimit.bindDefaultSlider(
                if (isSample) {
                    it.second
                } else {
                    999
                }
            )
            binding.numberLimit.apply {
                slider.isEnabled = false
                tvTitle.isEnabled = false
                tvAmount.isEnabled = false
                tvDescription.isEnabled = false
            }
        }
        binding.btConfirm.isEnabled = false
    }

    private fun trackGTMEvent(eventLabel: String) {
        // Category and "page_load" action are fixed; only the label varies per call.
        logEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "spending_control",
                "event_action" to "page_load",
                "event_label" to eventLabel
            )
        )
    }

    /**
     * Rounds toward zero to a multiple of 1000 by subtracting the remainder. Example: 12345.0 →
     * 12345.0 - 345.0 = "12000.0". Returns a String, which callers convert with toFloat.
     */
    internal fun formatSliderValue(value: Float) =
        BigDecimal("$value")
            .subtract(BigDecimal("$value").remainder(BigDecimal.valueOf(1000)))
            .toString()

    /**
     * Attached to the CTL and CNP total-amount sliders.
     */
    private inner class MinLimitSliderListener : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            when {
                slider.value != binding.singleLimit.slider.value -> {
                    // User drags keep their exact value; programmatic changes are rounded down to
                    // thousands.
                    slider.value = if (fromUser) { value } else {
                        formatSliderValue(slider.value).toFloat()
                    }
                    // When this total drops below the single limit, the single limit follows it
                    // down. Example: single 8000, total dragged to 5000 → single 5000. A value
                    // outside the single slider's range is ignored.
                    if (slider.value from binding.singleLimit.slider.value) {
                        binding.singleLimit.slider
                            .setValueSafe(if (fromUser) { value } else { slider.value })
                        binding.singleLimit.tvAmount.setText(
                            FormatUtils.formatInteger(slider.value.toInt())
                        )
                    }
                    // A positive total re-enables the single-limit title and amount labels.
                    if (slider.value > 0) {
                        binding.singleLimit.apply {
                            slider.rootView.isEnabled = true
                            tvTitle.isEnabled = true
                            tvAmount.isEnabled = true
                        }
                    }
                }
            }
            binding.btConfirm.isEnabled = setEnableButton(fromUser)
        }
    }

    /**
     * Assigns only inside [valueFrom, valueTo] and otherwise leaves the slider unchanged.
     */
    private fun Slider.setValueSafe(newValue: Float) {
        if (newValue >= valueFrom && newValue <= valueTo) {
            value = newValue
        }
    }

    /**
     * Attached to the single-transaction slider.
     */
    private inner class MaxLimitSliderListener : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            when {
                slider.value from binding.singleLimit.slider.value -> {
                    slider.value = binding.singleLimit.slider.value
                    binding.singleLimit.tvAmount.setText(
                        FormatUtils.formatInteger(slider.value.toInt())
                    )
                }
                // Raising the single limit above the CTL total pulls the total up to match.
                // Example: total 5000, single moved to 8000 → total 8000.
                binding.amountLimitCtl.slider.value from slider.value -> {
                    binding.amountLimitCtl.slider.value = slider.value
                    binding.amountLimitCtl.tvAmount.setText(
                        FormatUtils.formatInteger(slider.value.toInt())
                    )
                }
                else -> {
                    // A positive single limit re-enables the CTL total's title and amount labels.
                    if (slider.value > 0) {
                        binding.amountLimitCtl.apply {
                            slider.rootView.isEnabled = true
                            tvTitle.isEnabled = true
                            tvAmount.isEnabled = true
                        }
                    }
                }
            }
            binding.btConfirm.isEnabled = setEnableButton(fromUser)
        }
    }

    /**
     * One instance per row; the pair holds the row binding and its title, and the row's root id
     * selects which stored limit applies.
     */
    private inner class SpendingSliderChangeHandler(
        private val it: Pair<SliderAmountBinding, String>
    ) : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            // The value is rounded down to thousands, then checked against the stored limit. An
            // empty string counts as DEFAULT_VALUE, and a missing model or unparsable value counts
            // as 0.
            slider.value = formatSliderValue(slider.value).toFloat()
            when (it.first.root.id) {
                R.id.amountLimitCtl -> {
                    slider.adjustSlider(if (ctlSpending?.amountLimit?.isEmpty() == true) {
                        DEFAULT_VALUE
                    } else {
                        ctlSpending?.amountLimit?.toIntOrNull() ?: 0
                    })
                }
                R.id.singleLimit -> {
                    slider.adjustSlider(if (ctlSpending?.singleLimit?.isEmpty() == true) {
                        DEFAULT_VALUE
                    } else {
                        ctlSpending?.singleLimit?.toIntOrNull() ?: 0
                    })
                }
                R.id.numberLimit -> {
                    slider.adjustSlider(if (ctlSpending?.numberLimit?.isEmpty() == true) {
                        DEFAULT_VALUE
                    } else {
                        ctlSpending?.numberLimit?.toIntOrNull() ?: 0
                    })
                }
                R.id.amountLimitCnp -> {
                    slider.adjustSlider(if (cnpSpending?.amountLimit?.isEmpty() == true) {
                        DEFAULT_VALUE
                    } else {
                        cnpSpending?.amountLimit?.toIntOrNull() ?: 0
                    })
                }
            }
            it.first.tvAmount.setText(FormatUtils.formatInteger(slider.value.toInt()))
            binding.btConfirm.isEnabled = setEnableButton(fromUser)
        }
    }

    /**
     * Leaves the value alone when it equals the stored limit exactly; otherwise rounds it down to
     * thousands.
     */
    internal fun Slider.adjustSlider(expected: Int) {
        if (value != expected.toFloat()) {
            value = formatSliderValue(value).toFloat()
        }
    }

    /**
     * A user change always enables the button. A programmatic change keeps it enabled only if it
     * already was and the single limit is non-zero; for example, a single limit set to 0 disables
     * it.
     */
    private fun setEnableButton(fromUser: Boolean) =
        if (fromUser) {
            true
        } else {
            binding.btConfirm.isEnabled && binding.singleLimit.slider.value != 0f
        }

    /**
     * "a from b" reads as a < b.
     */
    private infix fun Float.from(value: Float) = this < value

    companion object {
        /**
         * Used when a stored limit string is empty or absent.
         */
        const val DEFAULT_VALUE = 0
    }
}
