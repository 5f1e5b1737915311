/*
 * Shows the installment options for a cash withdrawal and the monthly payment of the chosen plan.
 * init reads the card, account, amount and rate list from intent extras and builds
 * interestRateRows, keeping only month entries whose preceding stage entry covers the requested
 * amount. setUpViews binds those rows and the other lists to the layout, marks the row at
 * selectedIndex and computes the first payment. Picking another row through the adapter callback
 * moves the selected flag and recomputes the payment, which also decides whether the next button
 * is enabled.
 */
package com.zenrifen.cashwithdrawal.ui

import android.graphics.Paint
import android.os.Parcelable
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.adapter.InterestRateWithdrawalAdapter
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.model.InterestRateItemModel
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.interestrate.InterestRateMonthItem
import com.zenrifen.cashwithdrawal.ui.interestrate.StageInterestRate
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.ui.binding2.CashWithdrawalInputBinding
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel

class NewCashWithdrawalInstallmentActivity : BaseCashWithdrawalActivity<ViewBinding>() {
    companion object {
        /**
         * Starting selected row index, so the first qualifying plan is chosen by default.
         */
        const val DEFAULT_VALUE = 0
    }

    var selectedCard: CardSliderDisplay? = null
    /**
     * Index into interestRateRows; it is only read after checking the rows are non-empty.
     */
    var selectedIndex = DEFAULT_VALUE
    var accountInfo: AccountDisplayModel? = null
    var withdrawalInfo: CashWithdrawalInfo? = null
    var cardSlides: ArrayList<CardSliderDisplay> = ArrayList()
    var detailItems: ArrayList<ItemRowDetailModel> = ArrayList()
    /**
     * Mixed, ordered list where stage entries are followed by the month entries they govern.
     */
    var interestRates: ArrayList<Parcelable> = ArrayList()
    /**
     * Rows filled only in init and shared by reference with interestRateListAdapter.
     */
    val interestRateRows: ArrayList<InterestRateItemModel> = ArrayList()
    private val rowDetailAdapter by lazy { MenuAdapter() }
    /**
     * The adapter reports taps with the row and its index to onSelectedInterest.
     */
    private val interestRateListAdapter by lazy { InterestRateWithdrawalAdapter(::onSelectedInterest) }
    var fromFlow: String = ""

    override fun getViewBinding(): ViewBinding {
        return CashWithdrawalInputBinding.inflate(layoutInflater)
    }

    /**
     * Computes the selected plan's monthly payment, shows it formatted in amountInput and enables
     * the next button only for a positive amount.
     */
    private fun updateInstallmentAmount() {
        val hasRows = interestRateRows.isNotEmpty()
        // With no rows, selectedMonth is null and the payment falls back to 0.0.
        val selectedMonth = if (hasRows) interestRateRows[selectedIndex].installmentMonth else null
        // Monthly annuity payment for the selected plan, rounded up
        val installmentMonthly = withdrawalInfo?.let { _ ->
            selectedMonth?.let { plan ->
                val interestRate = (plan.rate ?: 0.0) / 100
                // Annual percent to a monthly fraction, e.g. 12 becomes 0.12, then 0.01.
                val monthlyRate = interestRate / 12
                val pv = withdrawalInfo!!.amount
                val n = plan.month?.toDouble() ?: 0.0
                // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1). For example, 12000 at 12% over 12
                // months gives r = 0.01 and about 1066.19, rounded up to 1067.
                // A zero-interest plan splits the amount evenly over the months.
                if (monthlyRate == 0.0) Math.ceil(pv / n)
                else Math.ceil(pv * monthlyRate * (1 + monthlyRate).pow(n) / ((1 + monthlyRate).pow(n) - 1))
            }
        } ?: 0.0

        getBinding<CashWithdrawalInputBinding>().amountInput.setAmount(FormatUtils.formatAmount(FormatUtils.formatNumber(installmentMonthly.toString())))
        // A missing withdrawalInfo or an empty row list yields 0.0, which disables the button.
        getBinding<CashWithdrawalInputBinding>().nextButton.isEnabled = installmentMonthly > 0

    }

    override fun init() {
        super.init()
        fromFlow = intent?.getStringExtra("EXTRA_FROM_FLOW") ?: ""
        selectedCard = intent?.getParcelableExtra("EXTRA_CURRENT_CARD_SLIDE")
        cardSlides = intent?.getParcelableArrayListExtra("EXTRA_CARD_SLIDE_LIST") ?: ArrayList()
        detailItems = intent?.getParcelableArrayListExtra("EXTRA_DETAIL_LIST") ?: ArrayList()
        accountInfo = intent?.getParcelableExtra("EXTRA_ACCOUNT_INFO")
        withdrawalInfo = intent?.getParcelableExtra("EXTRA_CASH_WITHDRAWAL_INFO")
        interestRates = intent?.getParcelableArrayListExtra("EXTRA_INTEREST_RATE_LIST") ?: ArrayList()

        // Clearing first stops a repeated init from appending the same rows twice.
        interestRateRows.clear()
        // A stage entry decides whether the month entries that follow it fit the requested amount
        var inLimit = false
        interestRates.forEach { rate ->
            val stageRate = rate as? StageInterestRate
            val maxLimit = stageRate?.stage?.max?.toDouble()
            when {
                // Non-stage entries, stages without a max, or a missing withdrawalInfo leave
                // inLimit as it was.
                stageRate == null || maxLimit == null -> Unit
                withdrawalInfo == null -> Unit
                else -> {
                    inLimit = withdrawalInfo!!.amount >= stageRate.minAmount && withdrawalInfo!!.amount <= maxLimit
                }
            }
            // Entries seen before any qualifying stage are skipped. A stage entry that passes this
            // check adds nothing, because its cast below yields null.
            if (!inLimit) return@forEach

            val monthItem = rate as? InterestRateMonthItem
            monthItem?.monthItem?.let { rateItem ->
                interestRateRows.add(
                    InterestRateItemModel(
                        "${rateItem.month} ${getString(R.string.CWL_030)}",
                        monthItem.rateText().toString(),
                        rateItem
                    )
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        getBinding<CashWithdrawalInputBinding>().cardLayout.apply {
            setItem(cardSlides)
            // indexOf gives -1 when selectedCard is null or not in cardSlides.
            setCurrentPage(cardSlides.indexOf(selectedCard))
            // Keeps selectedCard in step with the card the user swipes to.
            onCardChangeListener = { card -> selectedCard = card }
        }
        getBinding<CashWithdrawalInputBinding>().detailsRecycler.apply {
            adapter = rowDetailAdapter
            rowDetailAdapter.submitList(detailItems)
        }
        getBinding<CashWithdrawalInputBinding>().nextButton.apply {
            val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            // Mutable holders and the scaled touch slop are handed to the listener together with
            // the view and this activity.
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef().also { this.isClickable = true }
            setOnTouchListener(InstallmentNextTouchListener(downX, downY, touchSlop, this, this@NewCashWithdrawalInstallmentActivity))
        }
        getBinding<CashWithdrawalInputBinding>().clInstallment.show()
        getBinding<CashWithdrawalInputBinding>().interestRateText.apply {
            // OR keeps the existing paint flags and only adds the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef().also { this.isClickable = true }
            setOnTouchListener(InterestRateTouchListener(downX, downY, scaledTouchSlop, this, this@NewCashWithdrawalInstallmentActivity))
        }

        getBinding<CashWithdrawalInputBinding>().installmentsRecycler.apply {
            adapter = interestRateListAdapter
        }
        // Guarded because indexing an empty list would throw.
        if (interestRateRows.isNotEmpty()) {
            interestRateRows[selectedIndex].isSelected = true
        }
        // The adapter holds this same list, so flag changes made later show after
        // notifyDataSetChanged.
        interestRateListAdapter.items = interestRateRows
        interestRateListAdapter.notifyDataSetChanged()
        getBinding<CashWithdrawalInputBinding>().amountInput.apply {
            setTitle(getString(R.string.CDW_031))
            // The field only displays the computed installment and cannot be typed into.
            setAmountEditable(false)
        }
        // Runs after the selected flag is set, so the shown amount matches the highlighted row.
        updateInstallmentAmount()
        getBinding<CashWithdrawalInputBinding>().llInfo.hide()
    }

    /**
     * Tapping the already selected row does nothing. Otherwise the old row is unflagged before the
     * new one is flagged, so exactly one row stays selected, then the list is redrawn and the
     * payment recomputed.
     */
    private fun onSelectedInterest(item: InterestRateItemModel, index: Int) {
        if (index == selectedIndex) return
        interestRateRows[selectedIndex].isSelected = false
        interestRateRows[index].isSelected = true
        selectedIndex = index
        interestRateListAdapter.items = interestRateRows
        interestRateListAdapter.notifyDataSetChanged()
        updateInstallmentAmount()
    }
}
