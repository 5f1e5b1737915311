/*
 * Callback that runs the input activity's openConfirm with the withdrawal details and info
 * captured when it was built.
 */
package com.zenrifen.cashwithdrawal.ui

import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import app.model.slider.ItemRowDetailModel

class OnClickNextButtonOpenConfirm(
    private val activity: NewCashWithdrawalInputActivity,
    private val withdrawalDetails: ArrayList<ItemRowDetailModel>,
    private val cashWithdrawalInfo: CashWithdrawalInfo
) : () -> Unit {
    override fun invoke() {
        activity.run {
            openConfirm(withdrawalDetails, cashWithdrawalInfo)
        }
    }
}
