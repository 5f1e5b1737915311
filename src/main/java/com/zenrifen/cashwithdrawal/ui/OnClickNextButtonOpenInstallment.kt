/*
 * Callback that prepares and starts the installment screen from the input activity's shared state.
 * It marks the withdrawal info as payment type 2 and builds a list of rate stages from the view
 * model, each stage followed by its month items. It then sends that list with the card, details,
 * account and info as intent extras. It does nothing unless both a card and an account are set.
 */
package com.zenrifen.cashwithdrawal.ui

import android.content.Intent
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.interestrate.InterestRateMonthItem
import com.zenrifen.cashwithdrawal.ui.interestrate.StageInterestRate
import app.model.slider.ItemRowDetailModel

class OnClickNextButtonOpenInstallment(
    private val activity: NewCashWithdrawalInputActivity,
    private val withdrawalDetails: ArrayList<ItemRowDetailModel>,
    private val cashWithdrawalInfo: CashWithdrawalInfo
) : () -> Unit {

    override fun invoke() {
        activity.run {
            currentCard?.let { card ->
                accountInfo?.let { account ->
                    cashWithdrawalInfo.paymentType = 2

                    val min = viewModel.getLimitRange("INSTALLMENT").first
                    // Each stage header starts one above the previous stage's max, and the first
                    // starts at the installment min. For example, min 1000.0 and stage maxes of
                    // 5000.0 and 20000.0 give headers starting at 1000.0 and 5001.0. A null max
                    // counts as 0.0, so the next header starts at 1.0.
                    var prevMax = min - 1

                    val list = ArrayList<Any>()
                    for (item in viewModel.stagedInterestRate) {
                        val children = item.stagedPlan.map { month ->
                            InterestRateMonthItem(month)
                        }
                        list.add(StageInterestRate(item.amountPeriod, prevMax + 1))
                        list.addAll(children)
                        prevMax = item.amountPeriod.max ?: 0.0
                    }

                    val intent = Intent(activity, NewCashWithdrawalInstallmentActivity::class.java)
                    intent.putExtra("EXTRA_FROM_FLOW", fromFlow)
                    intent.putParcelableArrayListExtra(
                        "EXTRA_CARD_SLIDE_LIST",
                        arrayListOf(card)
                    )
                    intent.putExtra("EXTRA_CURRENT_CARD_SLIDE", card)
                    intent.putParcelableArrayListExtra("EXTRA_DETAIL_LIST", withdrawalDetails)
                    intent.putExtra("EXTRA_ACCOUNT_INFO", account)
                    intent.putExtra("EXTRA_CASH_WITHDRAWAL_INFO", cashWithdrawalInfo)
                    intent.putExtra("EXTRA_INTEREST_RATE_LIST", list)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
