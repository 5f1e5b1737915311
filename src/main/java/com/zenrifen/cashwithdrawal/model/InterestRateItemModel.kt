package com.zenrifen.cashwithdrawal.model

import com.zenrifen.apilayer.repository.cw.CashInstallmentMonthItemModel

/**
 * One selectable cash-installment plan: the month text, the rate text and the plan it shows.
 * isSelected marks the plan the monthly amount is worked out for.
 */
data class InterestRateItemModel(
    val title: String,
    val subtitle: String,
    val installmentMonth: CashInstallmentMonthItemModel?,
    var isSelected: Boolean = false
)
