/*
 * Fragment base that returns CashWithdrawalModule from getToolbarHelper; the method is final, so
 * no subclass can return another container.
 */
package com.zenrifen.cashwithdrawal.common

import androidx.viewbinding.ViewBinding

import com.zenrifen.cashwithdrawal.di.CashWithdrawalModule
import com.zenrifen.core.base.NewBaseFragment

import di.DiContainer

abstract class CashWithdrawalFragment<VBinding: ViewBinding> : NewBaseFragment<VBinding>() {

    final override fun getToolbarHelper(): DiContainer = CashWithdrawalModule

}
