/*
 * Pairs month and rate display text with its InstallmentPlan and a mutable selection flag for one
 * row.
 */
package app.model.installment

import com.zenrifen.apilayer.repository.installment.InstallmentPlan

data class InterestRateItemModel(
        val monthDisplay : String? ="",
        val rateDisplay : String? = "",
        val value: InstallmentPlan? = null,
        var isSelected : Boolean = false
)
