/*
 * Adds an isInitialized flag and an abstract initViews hook to fragments.
 */
package com.zenrifen.cashwithdrawal.common

import androidx.viewbinding.ViewBinding

abstract class BaseCashWithdrawalFragment<VBinding: ViewBinding>: CashWithdrawalFragment<VBinding>() {

    var isInitialized = false

    abstract fun initViews()
}
