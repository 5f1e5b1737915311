/*
 * Shows the chosen withdrawal method and the formatted amount as two label-value rows. On confirm,
 * it opens the confirm activity with the card, the account and the same info. The host sets
 * cashWithdrawInfo, fromCard and toAccount before the view is ready. initViews fills the rows by
 * finding views by id, because the binding here only wraps the root.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalConfirmActivity
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.util.FormatUtils

/**
 * The legacy withdrawal's confirm page: the method and amount of [cashWithdrawInfo]. Confirm hands
 * the withdrawal to NewCashWithdrawalConfirmActivity, which verifies the OTP and sends it.
 */
class CashWithdrawalConfirmFragment : BaseCashWithdrawalFragment<ViewBinding>() {

    var cashWithdrawInfo: CashWithdrawalInfo? = null
    var fromCard: CardInfo2? = null
    var toAccount: AccountDisplayModel? = null

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_cash_withdrawal_confirm, null, false)
        // The ViewBinding lambda only exposes the inflated view as its root; initViews finds the
        // children by id.
        return ViewBinding { view }
    }

    override fun onViewReady() = initViews()

    override fun initViews() {
        // Without info the method returns before any row is filled or isInitialized is set, so the
        // page stays blank.
        val info = cashWithdrawInfo ?: return
        val root = binding.root
        // Payment type 1 shows the full-withdrawal tab title; any other value, 2 included, shows
        // the installment title.
        val method = getString(if (info.paymentType == 1) R.string.p12_cw_tab_full else R.string.p12_cw_tab_installment)
        val amount = FormatUtils.formatNumber(info.amount.toString(), "#,##0.00")
        root.findViewById<View>(R.id.layoutCwMethod)!!.setRow(getString(R.string.CWL_065), method, null)
        root.findViewById<View>(R.id.layoutCwAmount)!!.setRow(getString(R.string.CWL_058), amount, getString(R.string.CWL_059))
        root.findViewById<View>(R.id.btCwConfirm)!!.setOnClickListener {
            // The click does nothing while fromCard is null.
            val card = fromCard ?: return@setOnClickListener
            val slide = CardSliderDisplay(cardExitType = card.cardType, cardNoDecrypt = card.cardNo,
                cardImage = card.artworkUrl, cardName = card.cardName, cardNumber = card.cardNoMask,
                expireDate = card.expiry)
            // The confirm activity gets the same two rows, method and amount, with the amount's
            // unit left out.
            val rows = arrayListOf(ItemRowDetailModel(getString(R.string.CWL_065), method),
                ItemRowDetailModel(getString(R.string.CWL_058), amount))
            startActivity(NewCashWithdrawalConfirmActivity.createIntent(requireContext(), "",
                arrayListOf(slide), slide, rows, toAccount, info))
        }
        isInitialized = true
    }

    /**
     * Each row view must contain tvLabel, tvValue and tvUnit, or the !! throws
     * NullPointerException. A null unit clears tvUnit.
     */
    private fun View.setRow(label: String, value: String, unit: String?) {
        findViewById<TextView>(R.id.tvLabel)!!.text = label
        findViewById<TextView>(R.id.tvValue)!!.text = value
        findViewById<TextView>(R.id.tvUnit)!!.text = unit.orEmpty()
    }
}
