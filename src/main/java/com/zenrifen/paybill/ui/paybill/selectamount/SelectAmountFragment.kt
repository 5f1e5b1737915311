/*
 * Shows the screen where the user picks how much of a card bill to pay from a chosen account.
 * onViewCreated reads the account and card from the arguments, fills the header views, wires up
 * the amount input and the next button, requests card info and builds the tabs. When the card info
 * result arrives, the observer stores the statement and a derived card type. On the default tab it
 * pre-fills and locks the amount, then reselects the tab and refreshes the remark.
 */
package com.zenrifen.paybill.ui.paybill.selectamount

import app.account.AccountDisplayModel
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.card.Statement
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.paybill.base.PayBillBaseFragment
import com.zenrifen.paybill.base.payBillRemark
import com.zenrifen.paybill.ui.paybill.PayBillActivity
import com.zenrifen.paybill.ui.paybill.PayBillViewModel
import com.zenrifen.paybill.ui.scanpay.ScanPayViewModel
import databinding.FragmentSelectAmountBinding
import extension.observeResponse
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SelectAmountFragment : PayBillBaseFragment<FragmentSelectAmountBinding>() {
    val payBillViewModel by sharedViewModel<PayBillViewModel>()
    private val scanPayViewModel by viewModel<ScanPayViewModel>()

    /**
     * Assigned from the arguments in onViewCreated. The card info observer and updateRemark both
     * read card, so they must not run before that assignment.
     */
    lateinit var account: AccountDisplayModel
    lateinit var card: CardInfo2
    var statement: Statement? = null
    /**
     * A tab position, not a tag. Positions and tags differ when the tag-1 tab is left out.
     */
    var selectedTab: Int = defaultTabIndex
    var cardType: String = ""

    override fun createBinding(): FragmentSelectAmountBinding = FragmentSelectAmountBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        context?.let { ScreenViewTracker.logScreenView(it, R.string.pay_bills, R.string.pay_bills_ktb) }
    }

    override fun onViewReady() {
        scanPayViewModel.cardInfoResult.observeResponse(this) { result ->
            handleFragmentResponse(result) {
                binding.run {
                    hideLoading()
                    statement = it.result?.statement
                    // A non-null carLoanNo forces "car_loan_no_card". Otherwise, including when
                    // cardDetail is null, the result's cardType is used, or "" if that is missing.
                    cardType = card.cardDetail?.run {
                        if (carLoanNo != null) "car_loan_no_card"
                        else null
                    } ?: it.result?.cardType.orEmpty()
                    // Only the default (first) tab gets a statement-based amount, and that amount
                    // cannot be edited by the user.
                    if (selectedTab == defaultTabIndex) {
                        // "cash" parses totalDue from a string, "car_loan_no_card" uses
                        // pendingPayment, and any other type uses actualStatementBalance. A
                        // missing or unparsable value passes null to formatNumber.
                        amountInput.setAmount(
                            FormatUtils.formatNumber(
                                when (cardType) {
                                    "cash" -> statement?.totalDue?.toDoubleOrNull()?.let { FormatUtils.formatCurrency(it) }
                                    "car_loan_no_card" -> statement?.pendingPayment?.let { FormatUtils.formatCurrency(it) }
                                    else -> statement?.actualStatementBalance?.let { FormatUtils.formatCurrency(it) }
                                },
                                null
                            )
                        )
                        amountInput.setAmountEditable(false)
                    }
                    tab.selectTab(tab.getTabAt(selectedTab))
                    updateRemark(cardType)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            arguments?.run {
                // The !! throws if either argument is absent, so callers must supply both
                // parcelables.
                account = getParcelable("extra_selected_account")!!
                card = getParcelable("extra_selected_card")!!
                ivAccount.loadImage(account.imageInfo?.imgUrl)
                tvAccountName.text = account.holderName
                tvAccountNumber.text = account.cardNoMask?.let { FormatUtils.maskNumber(it) }
                ivCard.loadImage(card.imageUrl)
                tvCardNumber.text =
                    card.cardNo?.let { FormatUtils.maskNumber(it) }
                tvCardName.text = card.cardName
                amountInput.run {
                    // Validation against the available balance is bound only when the account
                    // reports one.
                    account.accountAvailable?.let { bindAmountValidation(it.toDouble(), true) }
                    setMaxTextLength(7)
                    addPriceTextChangedListener {
                        binding.run {
                            if (tab.selectedTabPosition == 2) {
                                FormatUtils.formatCurrency(getAmount())
                            }
                            // Next is enabled only for a strictly positive amount, so 0 or an
                            // empty field keeps it disabled.
                            btnNext.isEnabled = getAmount() > 0.0
                        }
                    }
                }.apply {
                    // The touch slop and the two mutable float holders are handed to the listener,
                    // which can record the start coordinates across touch events.
                    val touchThreshold = ViewConfiguration.get(btnNext.context).scaledTouchSlop
                    val touchStartX = Ref.FloatRef()
                    val touchStartY = Ref.FloatRef().also { btnNext.isClickable = true }
                    btnNext.setOnTouchListener(SelectAmountTouchListener(
                        touchStartX,
                        touchStartY,
                        touchThreshold,
                        btnNext,
                        this@SelectAmountFragment
                    ))
                }
                scanPayViewModel.getCardInfo(card)
            }
            // Tags 0, 1 and 2 map to FULL, MINIMUM and CUSTOM in updateRemark.
            tab.newTab().setTag(0).setText(R.string.PB_015)
                .also(tab::addTab)
            // The tag-1 tab is added only when the card has no car loan number and its type is not
            // "cash".
            if (card.cardDetail?.carLoanNo == null && card.cardType != "cash") {
                tab.newTab().setTag(1).setText(R.string.PB_016)
                    .also(tab::addTab)
            }
            tab.newTab().setTag(2).setText(R.string.PB_017)
                .also(tab::addTab)
            tab.addOnTabSelectedListener(SelectAmountTabListener(this@SelectAmountFragment))
        }
    }

    /**
     * Only dismisses when the host is PayBillActivity; in any other host this does nothing.
     */
    override fun hideLoading() {
        val parentActivity = activity
        if (parentActivity is PayBillActivity) {
            parentActivity.dismissLoadingView()
        }
    }

    // Shows the remark for the selected payment option, hides it when there is none.
    fun updateRemark(remarkText: String?) {
        binding.run {
            // The tag is looked up at position selectedTab. Example: for a "cash" card the tabs
            // are tags 0 and 2, so position 1 yields tag 2, which maps to CUSTOM. A missing tab
            // gives a null tag, which also falls through to CUSTOM.
            val tabTag = tab.getTabAt(selectedTab)?.tag
            val remarkAmount = when (tabTag) {
                0 -> "FULL"
                1 -> "MINIMUM"
                else -> "CUSTOM"
            }
            // The observer passes the derived cardType as remarkText, while the card's own
            // cardType is passed separately.
            val remark = payBillRemark(requireContext(), card.cardType.orEmpty(), remarkText.orEmpty(), remarkAmount)
            if (remark.isNotEmpty()) {
                ivRemark.show()
                tvRemark.show()
                tvRemark.text = remark
            } else {
                ivRemark.hide()
                tvRemark.hide()
            }
        }
    }

    companion object {
        const val defaultTabIndex = 0
    }

}
