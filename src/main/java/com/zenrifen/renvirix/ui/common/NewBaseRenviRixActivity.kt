/*
 * ViewBinding version of the module's base activity that fixes the DI container to RenviRixModule.
 * It keeps one connectivity receiver registered only between onResume and onPause.
 */
package com.zenrifen.renvirix.ui.common

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.renvirix.di.RenviRixModule
import di.DiContainer

abstract class NewBaseRenviRixActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    private val wifiConnectedReceiverLazy: Lazy<WifiConnectedReceiver> =
        lazy { WifiConnectedReceiver(this) }

    public final override val di: DiContainer
        get() = RenviRixModule

    final override fun onPause() {
        super.onPause()
        // Unregisters the same lazily created instance that onResume registered.
        unregisterReceiver(wifiConnectedReceiverLazy.value)
    }

    final override fun onResume() {
        super.onResume()
        registerReceiver(
            wifiConnectedReceiverLazy.value,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Set after every registration, so the flag holds whenever the receiver is live.
        wifiConnectedReceiverLazy.value.returnToDashboard = true
    }
}
