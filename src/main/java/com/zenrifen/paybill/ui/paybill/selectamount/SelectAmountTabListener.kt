/*
 * Reacts to amount tab choices on the bill-payment amount screen by writing the chosen tab into
 * the fragment and filling its amount input. Selecting a tab stores its position in selectedTab
 * and refreshes the remark. For a card with an account number or a cash product, tab 1 is moved to
 * tab 2. The resolved tab then picks either a statement amount shown read-only or an empty
 * editable field. The touch listener later reads selectedTab from the fragment when it confirms
 * the amount.
 */
package com.zenrifen.paybill.ui.paybill.selectamount

import com.google.android.material.tabs.TabLayout
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hideKeyboard

internal class SelectAmountTabListener(
    private val fragment: SelectAmountFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectedTab = tab.position.toString().toIntOrNull() ?: 0
        fragment.updateRemark(fragment.cardType)
        // For example, an account-backed card with the tab at position 1 ends with selectedTab 2,
        // so that card gets the custom field instead of the minimum amount.
        if ((fragment.card.account?.accountNo != null || fragment.card.productType == "cash") && fragment.selectedTab == 1) {
            fragment.selectedTab = 2
        }
        when (fragment.selectedTab) {
            0 // 出帳
            -> {
                // The statement field behind the full amount depends on cardType: cash uses
                // totalDue parsed to a Double, car_loan_no_card uses pendingPayment, and any other
                // type uses actualStatementBalance.
                if (fragment.cardType == "cash") {
                    // A null statement, or a totalDue that does not parse as a number, passes null
                    // on to formatNumber.
                    fragment.binding.amountInput.setAmount(FormatUtils.formatNumber(fragment.statement?.totalDue?.toDoubleOrNull()?.let { FormatUtils.formatCurrency(it) }, null))
                }
                else {
                    if (fragment.cardType == "car_loan_no_card") {
                        fragment.binding.amountInput.setAmount(FormatUtils.formatNumber(fragment.statement?.pendingPayment?.let { FormatUtils.formatCurrency(it) }, null))
                    }
                    else {
                        fragment.binding.amountInput.setAmount(FormatUtils.formatNumber(fragment.statement?.actualStatementBalance?.let { FormatUtils.formatCurrency(it) }, null))
                    }
                }
                // Fixed amounts are locked and the keyboard is closed, so the prefilled value
                // cannot be typed over.
                fragment.binding.amountInput.setAmountEditable(false)
                fragment.requireActivity().hideKeyboard()
            }
            1 // 最低
            -> {
                fragment.binding.amountInput.setAmount(FormatUtils.formatNumber(fragment.statement?.minPaymentAmount?.let { FormatUtils.formatCurrency(it) }, null))
                fragment.binding.amountInput.setAmountEditable(false)
                fragment.requireActivity().hideKeyboard()
            }
            2 // 自訂
            -> {
                // Custom mode clears whatever amount the previous tab prefilled before unlocking
                // the input.
                fragment.binding.amountInput.setAmount("")
                fragment.binding.amountInput.setAmountEditable(true)
            }
        }
    }
}
