/*
 * Pay-bill activity base that listens for connectivity broadcasts only while in the foreground.
 * The receiver is created lazily, registered in onResume and unregistered in onPause. Both
 * overrides are final, so subclasses cannot break the pairing.
 */
package com.zenrifen.paybill.base

import android.content.IntentFilter
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.service.WifiConnectedReceiver

abstract class BasePayBillWifiActivity<VBinding : ViewBinding>: PayBillBaseActivity<VBinding>() {
    val wifiConnectedReceiver : Lazy<WifiConnectedReceiver> = lazy { WifiConnectedReceiver(this) }


    final override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedReceiver.value)
    }

    final override fun onResume() {
        super.onResume()
        registerReceiver(wifiConnectedReceiver.value, IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        // Set again on every resume, after registration.
        wifiConnectedReceiver.value.returnToDashboard = true
    }

}
