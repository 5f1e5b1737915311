/*
 * Runs a two-step installment payment screen for one card transaction: step 0 lets the user pick a
 * term, and step 1 shows the choice for confirmation. Card info, an optional plan response and the
 * transaction code come from intent extras. If no plan response was passed, onStart fetches one,
 * and bindInstallmentPlan fills the summary and the picker's items. Choosing a plan in the picker
 * stores it and enables the confirm button. Confirming in step 1 requests a random order id, and
 * when that arrives a flexi installment request is sent; the `step` field is shared by the touch
 * listener, onBackPressed and showStep.
 */
package com.zenrifen.installment.ui.input

import com.zenrifen.core.util.FormatUtils

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2 as CardInfo
import com.bumptech.glide.Glide
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanResponse
import com.zenrifen.apilayer.repository.installment.InstallmentPlan
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.extension.showErrorMessage
import com.zenrifen.core.ui.card.CardArtworkCacheKey
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.installment.ui.result.InstallmentPaymentResultActivity
import databinding.InstallmentPaymentInfoBinding
import installment.InstallmentActivity
import java.util.Locale
import lifecycle.observeData
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.ItemPicker
import selection.SelectableItem

class InstallmentInfoInputActivity : InstallmentActivity() {

    private lateinit var binding: InstallmentPaymentInfoBinding
    /**
     * Only 0 (input) and 1 (confirmation) are assigned; showStep treats any value other than 1 as
     * input. It is not saved in the bundle, so a recreated activity starts again at 0.
     */
    private var step: Int = 0
    private var cardInfo: CardInfo? = null
    /**
     * Stays null when the extra is absent, and then onStart never fetches plans.
     */
    private var transactionCode: String? = null
    /**
     * Null until the picker reports a choice; its month is sent with the installment request, as
     * an empty string when no plan is set.
     */
    private var selectedPlan: InstallmentPlan? = null
    /**
     * Non-null once bindInstallmentPlan has run, which stops onStart from fetching plans again.
     */
    private var installmentPlanResponse: GetInstallmentPlanResponse? = null

    private val inputViewModel by viewModel<InstallmentInfoInputViewModel>()
    private val flexiViewModel by viewModel<FlexiInstallmentViewModel>()
    /**
     * Overwritten by each successful random order id response just before the installment request
     * that uses it.
     */
    private var randomOrderId = ""

    /**
     * Lazy so that the picker is built only on first use, after planSelectListener (declared
     * below) has been initialized; an eager initializer here would run before that property is
     * assigned.
     */
    private val planSelector by lazy {
        ItemPicker<PlanItem>(activity = this@InstallmentInfoInputActivity)
            .apply {
                onItemSelectedListener = planSelectListener
                title = getString(R.string.IMPM_023)
            }
    }

    private val planSelectListener = object : ItemPicker.OnItemSelectedListener<PlanItem> {
        // Both term views get the same text, the plan's month followed by the IMPM_011 string. The
        // monthly amount is formatted with FormatUtils.formatNumber.
        override fun onItemSelected(item: PlanItem) {
            val i = item.plan
            selectedPlan = i
            binding.tvMonthlyAmount.text =
                FormatUtils.formatNumber(i.payPerMonth)
            binding.tvInstallmentTermInput.text =
                getString(
                    R.string.concat_with_space, i.month, getString(R.string.IMPM_011)
                )
            binding.tvInstallmentTermDisplay.text =
                getString(
                    R.string.concat_with_space, i.month, getString(R.string.IMPM_011)
                )
            // A null rate leaves the rate text null; otherwise the rate is followed by the
            // percent_sign string.
            binding.tvInstallmentRate.text = i.rate?.let { "$it${getString(R.string.percent_sign)}" }
            // This is the only place in this class that enables the confirm button.
            binding.btConfirm.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar(getString(R.string.IMPM_001), "SIMPLE")
        // Inflated without a parent and bound by hand below, so every view the layout must contain
        // is looked up explicitly.
        val root = layoutInflater.inflate(R.layout.activity_installment_payment_info, null, false)

        // Throws with the resource name when an id is absent, so a layout missing any listed view
        // fails here rather than later.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // These lookups only require the views to exist; the binding constructor takes none of
        // them.
        findRequiredView<Barrier>(R.id.barrier)
        findRequiredView<Barrier>(R.id.barrier1)
        findRequiredView<Barrier>(R.id.barrier2)
        findRequiredView<Barrier>(R.id.barrier3)
        val btConfirm = findRequiredView<AppCompatButton>(R.id.btConfirm)
        val gInputView = findRequiredView<Group>(R.id.gInputView)
        val grConfirm = findRequiredView<Group>(R.id.grConfirm)
        val ivCardArtwork = findRequiredView<AppCompatImageView>(R.id.ivCardArtwork)
        val ivFavoriteMark = findRequiredView<AppCompatImageView>(R.id.ivFavoriteMark)
        findRequiredView<LinearLayout>(R.id.llNext)
        val tvAmount = findRequiredView<AppCompatTextView>(R.id.tvAmount)
        val tvCardName = findRequiredView<AppCompatTextView>(R.id.tvCardName)
        val tvCardNo = findRequiredView<AppCompatTextView>(R.id.tvCardNo)
        val tvCurrency = findRequiredView<AppCompatTextView>(R.id.tvCurrency)
        val tvCurrencyMonthlyPay = findRequiredView<AppCompatTextView>(R.id.tvCurrencyMonthlyPay)
        val tvInstallmentRate = findRequiredView<AppCompatTextView>(R.id.tvInstallmentRate)
        val tvInstallmentTermDisplay = findRequiredView<AppCompatTextView>(R.id.tvInstallmentTermDisplay)
        val tvInstallmentTermInput = findRequiredView<AppCompatTextView>(R.id.tvInstallmentTermInput)
        findRequiredView<AppCompatTextView>(R.id.tvLabelAmount)
        findRequiredView<AppCompatTextView>(R.id.tvLabelInstallmentRate)
        findRequiredView<AppCompatTextView>(R.id.tvLabelInstallmentsTerm)
        val tvLabelMonthlyAmount = findRequiredView<AppCompatTextView>(R.id.tvLabelMonthlyAmount)
        findRequiredView<AppCompatTextView>(R.id.tvLabelTransaction)
        val tvMonthlyAmount = findRequiredView<AppCompatTextView>(R.id.tvMonthlyAmount)
        val tvTransaction = findRequiredView<AppCompatTextView>(R.id.tvTransaction)
        findRequiredView<View>(R.id.vBorder)
        findRequiredView<View>(R.id.vDivider)
        findRequiredView<View>(R.id.vDivider1)
        findRequiredView<View>(R.id.vDivider2)
        findRequiredView<View>(R.id.vSeparator)
        findRequiredView<View>(R.id.vSeparator2)
        findRequiredView<View>(R.id.vSeparator3)
        findRequiredView<View>(R.id.vSeparator4)
        // Arguments are positional and must follow the binding constructor's parameter order.
        binding = InstallmentPaymentInfoBinding(
            root as ConstraintLayout,
            btConfirm,
            gInputView,
            grConfirm,
            ivCardArtwork,
            ivFavoriteMark,
            tvAmount,
            tvCardName,
            tvCardNo,
            tvCurrency,
            tvCurrencyMonthlyPay,
            tvInstallmentRate,
            tvInstallmentTermDisplay,
            tvInstallmentTermInput,
            tvLabelMonthlyAmount,
            tvMonthlyAmount,
            tvTransaction
        )
        setContentView(binding.root)
        // step is still 0 here, so the screen always opens in input mode.
        showStep(step)
        binding.btConfirm.isClickable = true
        // Treats a touch as a click only when it did not move past the touch slop,
        // the window is not obscured and the previous click is more than 800 ms ago.
        binding.btConfirm.setOnTouchListener(
            object : View.OnTouchListener {

                // The slop distance, in pixels, that a finger may move before the gesture no
                // longer counts as a click.
                private val touchSlop =
                    ViewConfiguration.get(binding.btConfirm.context).scaledTouchSlop
                private var downX = 0f
                private var downY = 0f

                // Debounces clicks with the time stored in the view's tag. With a stored value of
                // 1000 and now 1500, the gap of 500 is within 800, so the click is rejected and
                // the tag keeps 1000. At 1900 the gap of 900 passes and the tag becomes 1900. A
                // Checkable view is never rejected.
                private fun View.checkClickEvent(): Boolean {
                    val currTime = System.currentTimeMillis()
                    val prevTime = this.getViewTagValue()
                    if (currTime - prevTime <= 800L && this !is Checkable) {
                        return false
                    }
                    this.setViewTagValue(currTime)
                    return true
                }

                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            // Consuming the down event makes this listener receive the rest of the
                            // gesture.
                            return true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val isXMove = kotlin.math.abs(event.x - downX) >
                                    touchSlop
                            val isYMove = kotlin.math.abs(event.y - downY) >
                                    touchSlop
                            // Reports the move as handled only while the finger stays within the
                            // slop on both axes.
                            return !(isXMove || isYMove)
                        }
                        MotionEvent.ACTION_UP -> {
                            val isXMove = kotlin.math.abs(event.x - downX) <=
                                    touchSlop
                            val isYMove = kotlin.math.abs(event.y - downY) <=
                                    touchSlop
                            // An up within the slop runs the click only when the window is not
                            // obscured. An obscured up falls through to return false, and an up
                            // beyond the slop is consumed with no click.
                            if (isXMove && isYMove) {
                                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                    if (binding.btConfirm.checkClickEvent()) {
                                        // In step 1 the click requests an order id, whose result
                                        // is handled by the randomOrderIdLiveData observer; in
                                        // step 0 it switches to the confirmation step.
                                        if (step == 1) {
                                            flexiViewModel.getRandomOrderId()
                                        } else {
                                            step = 1
                                            showStep(step)
                                        }
                                    }
                                    return true
                                }
                            } else {
                                return true
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            return true
                        }
                    }
                    return false
                }
            }
        )
        binding.tvInstallmentTermInput.isClickable = true
        // Uses the same slop, obscured-window and 800 ms rules as the confirm button, but a click
        // opens the plan picker.
        binding.tvInstallmentTermInput.setOnTouchListener(
            object : View.OnTouchListener {

                private val touchSlop =
                    ViewConfiguration.get(binding.tvInstallmentTermInput.context).scaledTouchSlop
                private var downX = 0f
                private var downY = 0f

                private fun View.checkClickEvent(): Boolean {
                    val currTime = System.currentTimeMillis()
                    val prevTime = this.getViewTagValue()
                    if (currTime - prevTime <= 800L && this !is Checkable) {
                        return false
                    }
                    this.setViewTagValue(currTime)
                    return true
                }

                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            return true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val isXMove = kotlin.math
                                .abs(event.x - downX) > touchSlop
                            val isYMove = kotlin.math
                                .abs(event.y - downY) > touchSlop
                            return !(isXMove || isYMove)
                        }
                        MotionEvent.ACTION_UP -> {
                            val isXMove = kotlin.math.abs(event.x - downX) <= touchSlop
                            val isYMove = kotlin.math.abs(event.y - downY) <= touchSlop

                            if (isXMove && isYMove) {
                                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                    if (binding.tvInstallmentTermInput.checkClickEvent()) {
                                        // Prevents the picker from being shown a second time while
                                        // it is already open.
                                        if (!planSelector.isShowing) {
                                            planSelector.show()
                                        }
                                    }
                                    return true
                                }
                            } else {
                                return true
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            return true
                        }
                    }
                    return false
                }
            }
        )

        cardInfo = intent?.getParcelableExtra<CardInfo>("extra_card_info")
        // A plan passed in is bound at once, which sets installmentPlanResponse so that onStart
        // skips the fetch.
        intent?.getParcelableExtra<GetInstallmentPlanResponse>(
            "extra_installment_payment_plan"
        )?.let { bindInstallmentPlan(it) }
        intent?.getStringExtra("extra_transaction_code")?.let { transactionCode = it }
        // This text is overwritten by the card's name further down whenever card info is present.
        intent?.getStringExtra("extra_transaction_code")?.let { binding.tvCardName.text = it }
        cardInfo?.let {
            val artworkView = binding.ivCardArtwork
            val artwork = CardArtworkInfo(
                imgUrl = it.artworkUrl.orEmpty()
            )
            // The lowercased bank code selects a drawable named img_bank_card__ plus that code.
            // getIdentifier returns 0 when no such drawable exists, and then the default card
            // background is used.
            val cardCode = artwork.bankCode.lowercase(Locale.getDefault())
            val identifier = artworkView.resources.getIdentifier(
                "img_bank_card__" + cardCode,
                "drawable",
                artworkView.context.packageName
            )
            val defaultArtwork = if (identifier == 0) R.drawable.bg_bank_card_default else identifier
            // Loads the artwork URL into the card image with the chosen drawable as placeholder
            // and a CardArtworkCacheKey built from the artwork as signature.
            val request = Glide.with(artworkView).load(artwork.imgUrl)
            request.signature(CardArtworkCacheKey(artwork))
            request.placeholder(defaultArtwork).into(artworkView)
            binding.tvCardName.text = it.cardName
            binding.tvCardNo.text = FormatUtils.maskNumber(it.cardNo)
            // Only an explicit true shows the mark; false and null both hide it.
            if (it.isFavourite == true) {
                binding.ivFavoriteMark.show()
            } else {
                binding.ivFavoriteMark.hide()
            }
        }
        // Loading, error and success all go through handleResponse. An error dismisses the loading
        // view, shows the error and returns true, and a non-null success result is bound.
        inputViewModel.installmentPlanResult.observeData(this) {
            handleResponse(
                it,
                onLoading = { setLoadingState(true) },
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                },
                onSuccess = {
                    it?.let(::bindInstallmentPlan)
                }
            )
        }
        flexiViewModel.flexiInstallmentResult.observeData(this) {
            handleResponse(
                it,
                onLoading = { setLoadingState(true) },
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                },
                onSuccess = {
                    it?.let {
                        // Status "0000" opens the result screen with the whole response as an
                        // extra and finishes this one. Any other status shows retMessage, and
                        // dismissing it calls onBackPressed, which from step 1 returns to step 0.
                        if (it.status == "0000") {
                            val resultIntent = Intent(
                                this@InstallmentInfoInputActivity,
                                InstallmentPaymentResultActivity::class.java
                            )
                            resultIntent.putExtra("extra_installment_result", it)
                            startActivity(resultIntent)
                            finish()
                        } else {
                            showErrorMessage(
                                it.retMessage,
                                this@InstallmentInfoInputActivity.supportFragmentManager
                            ).dismissListener = {
                                onBackPressed()
                            }
                        }
                    }
                }
            )
        }
        flexiViewModel.randomOrderIdLiveData.observeData(this) {
            handleResponse(
                it,
                onLoading = { setLoadingState(true) },
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                },
                onSuccess = {
                    it?.let {
                        // When the order id or the card info is null, no installment request is
                        // made. Missing card id, transaction code or month are sent as empty
                        // strings.
                        it.randomOrderId?.let { randomOrderid ->
                            randomOrderId = randomOrderid
                            cardInfo?.let { cardInfo ->
                                flexiViewModel.flexiInstallment(
                                    cardInfo.cardId.orEmpty(),
                                    transactionCode.orEmpty(),
                                    selectedPlan?.month.orEmpty(),
                                    randomOrderId
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Runs on every start, but fetches plans only when card info and a transaction code exist and
     * no plan response is bound yet, so returning to the screen after a bind does not refetch.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.installment, R.string.installment_payment)
        cardInfo?.let { cardInfo ->
            if (installmentPlanResponse == null && transactionCode != null) {
                inputViewModel.getInstallmentPlan(cardInfo, transactionCode.orEmpty())
            }
        }
    }

    /**
     * Records the response, fills the transaction summary and replaces the picker's items; the
     * monthly amount is reset to "-" until a plan is picked.
     */
    private fun bindInstallmentPlan(response: GetInstallmentPlanResponse) {

        installmentPlanResponse = response
        // Replaces the card number set from the card info; a null cardNoMask leaves the field
        // null.
        binding.tvCardNo.text = response.cardNoMask?.let { FormatUtils.maskNumber(it) }
        binding.tvTransaction.text = response.merchantName
        binding.tvAmount.text = FormatUtils.formatNumber(response.thbAmount)
        // Before any choice, the first plan's rate is shown; this is null when the list is null or
        // empty.
        binding.tvInstallmentRate.text =
            response.plans?.firstOrNull()?.rate?.let { "$it${getString(R.string.percent_sign)}" }
        binding.tvCurrency.text = getString(R.string.DBD_069)
        binding.tvCurrencyMonthlyPay.text = getString(R.string.DBD_069)
        binding.tvMonthlyAmount.text = "-"
        // When plans is null, the selector gets no items.
        planSelector.items = response.plans?.map { PlanItem(it) }.orEmpty()
    }

    /**
     * From the confirmation step, back returns to input instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (step == 1) {
            step = 0
            showStep(step)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Value 1 shows the confirmation group, the term display and the confirm texts; any other
     * value restores the input group and its labels.
     */
    private fun showStep(newStep: Int) {
        if (newStep == 1) {
            binding.gInputView.hide()
            binding.grConfirm.show()
            binding.tvInstallmentTermDisplay.show()
            binding.tvLabelMonthlyAmount.setText(R.string.IMPM_032)
            binding.btConfirm.text = getString(R.string.IMPM_023)
        } else {
            binding.gInputView.show()
            binding.grConfirm.hide()
            binding.tvInstallmentTermDisplay.hide()
            binding.tvLabelMonthlyAmount.setText(R.string.IMPM_013)
            binding.btConfirm.text = getString(R.string.IMPM_014)
        }
    }

    /**
     * Inner so that displayText can call getString; it shows the plan's month followed by the
     * IMPM_011 string.
     */
    private inner class PlanItem(val plan: InstallmentPlan) :
        SelectableItem {
        override fun displayText(): String = "${plan.month} ${getString(R.string.IMPM_011)}"
    }
}
