/*
 * Collects a cash-withdrawal amount for the card chosen in a slider and then passes the user on to
 * either the confirmation screen or the installment screen. init reads the flow, cards, detail
 * rows and account from the intent, and asks the view model for the current card's config. Each
 * successful config response stores the "FULL" min/max limits and rewrites the info text. The
 * amount field enables the next button only inside those limits. The next button opens a decision
 * sheet whose two callbacks use this activity's shared currentCard, accountInfo, detailList and
 * fromFlow.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInputViewModel
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.FormatUtils
import app.ui.binding2.CashWithdrawalInputBinding
import livedata.observe
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewCashWithdrawalInputActivity : BaseCashWithdrawalActivity<ViewBinding>() {

    companion object {
        private const val initialIndex = 0
    }

    override fun getViewBinding(): ViewBinding {
        return CashWithdrawalInputBinding.inflate(layoutInflater)
    }

    /**
     * Passed on unchanged to the next screen; it is an empty string when the extra is absent.
     */
    var fromFlow: String = ""
    /**
     * Replaced on every slider change; openConfirm and the installment callback do nothing while
     * it is null.
     */
    var currentCard: CardSliderDisplay? = null
    private var cardSlideList: ArrayList<CardSliderDisplay> = ArrayList()
    var detailList: ArrayList<ItemRowDetailModel> = ArrayList()
    var accountInfo: AccountDisplayModel? = null

    /**
     * Inclusive bounds that gate the next button; both stay 0.0 until the first successful config
     * response.
     */
    private var minAmount = 0.0
    private var maxAmount = 0.0

    val viewModel: CashWithdrawalInputViewModel by viewModel()
    private val rowDetailAdapter: MenuAdapter by lazy { MenuAdapter() }

    // Handle touch events
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun init() {
        super.init()

        // Missing extras fall back to an empty string or an empty list, but currentCard and
        // accountInfo can stay null.
        fromFlow = intent?.getStringExtra("EXTRA_FROM_FLOW") ?: ""
        currentCard = intent?.getParcelableExtra<CardSliderDisplay>("EXTRA_CURRENT_CARD_SLIDE")
        cardSlideList = intent?.getParcelableArrayListExtra<CardSliderDisplay>("EXTRA_CARD_SLIDE_LIST")
            ?: ArrayList()
        detailList = intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_DETAIL_LIST") ?: ArrayList()
        accountInfo = intent?.getParcelableExtra<AccountDisplayModel>("EXTRA_ACCOUNT_INFO")
        // Config is requested only when a card was passed in; a null exit type is sent as an empty
        // string.
        currentCard?.apply {
            viewModel.loadCashWithdrawalConfig(this.cardExitType ?: "")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        observe(viewModel.configResult, this) { resp ->
            handleResponse(
                response = resp,
                onSuccess = {
                    it?.let {
                        // Limits are read again on every successful response, so a card change
                        // that reloads config also replaces the range.
                        val (min, max) = viewModel.getLimitRange("FULL")
                        minAmount = min
                        maxAmount = max

                        currentCard?.let {
                            // "proud" cards fill CDW_034 with max then min, while other cards fill
                            // CDW_036 with min then max. For example, min 1000.0 and max 50000.0
                            // give the proud text 50000 first. toInt drops any fraction.
                            if (it.cardExitType == "proud") {
                                (binding as CashWithdrawalInputBinding).infoText.text = String.format(getString(R.string.CDW_034), *listOf(
                                        FormatUtils.formatInteger(maxAmount.toInt()),
                                        FormatUtils.formatInteger(minAmount.toInt())
                                    ).toTypedArray())
                            } else {
                                (binding as CashWithdrawalInputBinding).infoText.text = String.format(getString(R.string.CDW_036), *listOf(
                                        FormatUtils.formatInteger(minAmount.toInt()),
                                        FormatUtils.formatInteger(maxAmount.toInt())
                                    ).toTypedArray())
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onBackPressed() {
        // Finishes the screen directly instead of calling the superclass back handling.
        finish()
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        // Preset cards
        (binding as CashWithdrawalInputBinding).cardLayout.apply {
            this.setItem(cardSlideList)
            // indexOf compares by equality and gives -1 when currentCard is null or not in the
            // list.
            this.setCurrentPage(cardSlideList.indexOf(currentCard))

            onCardChangeListener = {
                if (it?.cardExitType != currentCard?.cardExitType) {
                    viewModel.loadCashWithdrawalConfig(it?.cardExitType ?: "")
                }
                currentCard = it
            }
        }

        // List withdrawal details
        (binding as CashWithdrawalInputBinding).detailsRecycler.apply {
            this.adapter = rowDetailAdapter
            rowDetailAdapter.submitList(detailList)
        }

        // Initialize amount input
        (binding as CashWithdrawalInputBinding).aetAmount.apply {
            // Validate amount and enable/disable next button
            addPriceTextChangedListener {
                // With no card selected, the listener does nothing and the button keeps its
                // previous state.
                currentCard?.let {
                    // Inside aetAmount.apply, a bare binding is the amount field's own.
                    val binding = this@NewCashWithdrawalInputActivity.binding
                    // For example, with min 1000.0 and max 50000.0, amounts of 1000 and 50000
                    // enable the button and 999 disables it. An empty field, with no child views,
                    // also disables it.
                    val amount = (binding as CashWithdrawalInputBinding).aetAmount.getAmount()
                    (binding as CashWithdrawalInputBinding).nextButton.isEnabled =
                        (binding as CashWithdrawalInputBinding).aetAmount.childCount != 0 &&
                            amount in minAmount..maxAmount
                }
            }

            setMaxTextLength(7)
            setEditTextFocusListener { _, hasFocus ->
                if (hasFocus) {
                    this.setCursorVisible(true)
                    // Focus shows a plain editable number, so "12,000.00" becomes "12000". Losing
                    // focus reformats the raw amount through formatNumber.
                    this.setDisplayEditAmount(this.getRawAmount().stripCommas().replace(".00", ""))
                } else {
                    this.setCursorVisible(false)
                    this.setDisplayEditAmount(FormatUtils.formatNumber(this.getRawAmount()))
                }
            }
        }

        // Handle next button
        (binding as CashWithdrawalInputBinding).nextButton.setOnClickListener {
            (binding as CashWithdrawalInputBinding).aetAmount.apply {
                // Starts as payment type 1. The installment callback later changes this same
                // object to type 2. bankName is empty when no account was passed in.
                val cashWithdrawalInfo = CashWithdrawalInfo(
                    amount = getAmount(), paymentType = 1, bankName = accountInfo?.bankName.orEmpty(),
                    installmentTerms = null, interestRate = null, monthlyAmount = null
                )

                // Both callbacks share the one cashWithdrawalInfo built on this click, together
                // with the activity's detailList.
                CwWithdrawalDetail.openDecisionListMethod(
                    this@NewCashWithdrawalInputActivity,
                    this@NewCashWithdrawalInputActivity.accountInfo,
                    onClickNextButtonOpenInstallment = {
                        OnClickNextButtonOpenInstallment(
                            this@NewCashWithdrawalInputActivity,
                            detailList,
                            cashWithdrawalInfo
                        ).invoke()
                    },
                    onClickNextButtonOpenConfirm = {
                        OnClickNextButtonOpenConfirm(
                            this@NewCashWithdrawalInputActivity,
                            detailList,
                            cashWithdrawalInfo
                        ).invoke()
                    }
                ).show()
            }
        }
    }

    fun openConfirm(detailList: ArrayList<ItemRowDetailModel>, cashWithdrawalInfo: CashWithdrawalInfo) {
        // Starts the confirm screen only when both a card and an account are set; otherwise
        // nothing happens. Only the current card is sent as the slide list.
        currentCard?.let { card ->
            accountInfo?.let { account ->
                startActivity(
                    NewCashWithdrawalConfirmActivity.createIntent(
                        this@NewCashWithdrawalInputActivity,
                        fromFlow,
                        cardSlideLists = arrayListOf(card),
                        currentCardSlide = card,
                        withdrawalDetails = detailList,
                        accountInfo = account,
                        cashWithdrawalInfo = cashWithdrawalInfo
                    )
                )
            }
        }
    }
}
