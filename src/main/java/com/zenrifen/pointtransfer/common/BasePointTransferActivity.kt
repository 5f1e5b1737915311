/*
 * Gives point-transfer activities the PointTransferModule container and keeps a connectivity
 * receiver registered only between onResume and onPause. Registration and unregistration are
 * paired across those two callbacks.
 */
package com.zenrifen.pointtransfer.common

import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.pointtransfer.di.PointTransferModule
import di.DiContainer

abstract class BasePointTransferActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer get() = PointTransferModule

    /**
     * Lazy so that the one instance registered in onResume is the same one unregistered in
     * onPause; unregistering a different instance would fail.
     */
    private val wifiConnectedReceiver by lazy { WifiConnectedReceiver(this@BasePointTransferActivity) }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedReceiver)
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(wifiConnectedReceiver, IntentFilter(CONNECTIVITY_ACTION))
        wifiConnectedReceiver.returnToDashboard = true
    }
}
