/*
 * Base activity that supplies CashWithdrawalModule as the DI container for its subclasses and
 * shows errors in a bottom sheet. It keeps a connectivity receiver registered only while the
 * activity is resumed.
 */
package com.zenrifen.cashwithdrawal.common

import android.content.IntentFilter
import android.net.ConnectivityManager

import androidx.viewbinding.ViewBinding

import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.di.CashWithdrawalModule
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.ui.ErrorBottomSheetFragment

import di.DiContainer

abstract class BaseCashWithdrawalActivity<VBinding: ViewBinding> : BaseViewBindingActivity<VBinding>(){

    /**
     * Lazily created once and reused, so the instance unregistered in onPause is the same one
     * registered in onResume.
     */
    private val wifiConnectedReceiver by lazy { WifiConnectedReceiver(this) }

    fun showErrorMessage(message: String) {
        ErrorBottomSheetFragment(
            title = message,
            positiveText = getString(R.string.COMM_02),
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    final override val di: DiContainer
        get() = CashWithdrawalModule

    final override fun onPause() {
        super.onPause()
        // Matches the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two calls must stay paired.
        unregisterReceiver(wifiConnectedReceiver)
    }

    final override fun onResume() {
        super.onResume()
        registerReceiver(wifiConnectedReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Set on every resume, so the flag is true again each time the screen comes back.
        wifiConnectedReceiver.returnToDashboard = true
    }
}
