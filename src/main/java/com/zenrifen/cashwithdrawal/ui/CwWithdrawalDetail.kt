package com.zenrifen.cashwithdrawal.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel

/**
 * The choice offered after the amount is entered: pay the withdrawal back in installments or take
 * it in full. The caller shows the returned dialog.
 */
object CwWithdrawalDetail {
    fun openDecisionListMethod(
        activity: Activity,
        accountInfo: AccountDisplayModel?,
        onClickNextButtonOpenInstallment: () -> Unit,
        onClickNextButtonOpenConfirm: () -> Unit
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.CDW_026)
        .setMessage(R.string.CDW_027)
        .setPositiveButton(R.string.CDW_028) { _, _ -> onClickNextButtonOpenInstallment() }
        .setNegativeButton(R.string.CDW_029) { _, _ -> onClickNextButtonOpenConfirm() }
        .create()
}
