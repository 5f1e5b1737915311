/*
 * Gives QR pay scan activities a base that binds DI to QrPayModule. It ties a connectivity-change
 * receiver to the resume/pause cycle, and it has no error-dialog helper.
 */
package com.zenrifen.qrpay.common

import android.content.IntentFilter
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.qrpay.di.QrPayModule
import di.DiContainer

abstract class BaseQrPayScanActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer get() = QrPayModule

    /**
     * The lazy delegate returns one instance, so unregisterReceiver in onPause matches the earlier
     * registration.
     */
    private val wifiConnectedBroadcast by lazy {
        WifiConnectedReceiver(this)
    }

    final override fun onResume() {
        super.onResume()

        registerReceiver(wifiConnectedBroadcast, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        wifiConnectedBroadcast.returnToDashboard = true
    }

    final override fun onPause() {
        super.onPause()

        unregisterReceiver(wifiConnectedBroadcast)
    }
}
