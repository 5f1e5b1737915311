/*
 * The amount page of the legacy withdrawal, in two forms that differ only in payment type and tab
 * title. initViews ties the amount field to the Next button. On Next, it packs the amount, the
 * payment type and the account's bank name into a CashWithdrawalInfo and sends them to the input
 * activity. The host sets fromCard and toAccount before Next is tapped.
 */
package com.zenrifen.cashwithdrawal.ui.input

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel

/**
 * The legacy withdrawal's amount page: [Full] takes the money in one sum (payment type 1),
 * [Installment] pays it back monthly (payment type 2). Next opens CashWithdrawalInputActivity again
 * in confirm mode, with the amount as its CashWithdrawalInfo.
 */
abstract class CashWithdrawalInputFragment : BaseCashWithdrawalFragment<ViewBinding>(), SimplePager2Adapter.Titled {

    var inputType: String = ""
    /**
     * Reading fromCard or toAccount before it is set throws UninitializedPropertyAccessException;
     * here both are read only when Next is tapped.
     */
    lateinit var fromCard: CardInfo2
    lateinit var toAccount: AccountDisplayModel

    protected abstract val paymentType: Int

    class Full : CashWithdrawalInputFragment() {
        override val paymentType = 1
        override val titleRes = R.string.p12_cw_tab_full
    }

    class Installment : CashWithdrawalInputFragment() {
        override val paymentType = 2
        override val titleRes = R.string.p12_cw_tab_installment
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_cash_withdrawal_input, null, false)
        return ViewBinding { view }
    }

    override fun onViewReady() = initViews()

    override fun initViews() {
        val amountInput = binding.root.findViewById<EditText>(R.id.etCwAmount)!!
        val nextButton = binding.root.findViewById<Button>(R.id.btCwNext)!!
        // Next is enabled only for an amount above zero.
        amountInput.doAfterTextChanged { nextButton.isEnabled = (it.toString().toDoubleOrNull() ?: 0.0) > 0.0 }
        nextButton.setOnClickListener {
            val info = CashWithdrawalInfo(amountInput.text.toString().toDouble(), paymentType,
                toAccount.bankName.orEmpty(), null, null, null)
            startActivity(Intent(requireContext(), CashWithdrawalInputActivity::class.java)
                .putExtra(CashWithdrawalInputActivity.EXTRA_SELECTED_CARD, fromCard)
                .putExtra(CashWithdrawalInputActivity.EXTRA_SELECTED_ACCOUNT, toAccount)
                .putExtra(CashWithdrawalInputActivity.EXTRA_CASH_WITHDRAW_INFO, info))
        }
        isInitialized = true
    }
}
