/*
 * Gives QR pay activities a shared base that fixes the DI container to QrPayModule and keeps a
 * connectivity-change receiver registered only between onResume and onPause. It also turns server
 * failures into a dialog; callers pass an error response to handleErrors and handle it themselves
 * when it returns false.
 */
package com.zenrifen.qrpay.common

import android.content.IntentFilter
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.qrpay.di.QrPayModule
import di.DiContainer

abstract class BaseQrPayActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer get() = QrPayModule

    /**
     * Lazy, so onResume registers and onPause unregisters one and the same receiver instance.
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

    /**
     * Returns true only for Failure.ServerError, after showing a dialog; other failures return
     * false, and the loading view is dismissed in both cases.
     */
    fun handleErrors(error: Response.Error): Boolean {
        dismissLoadingView()

        return when (val failure = error.failure) {
            is Failure.ServerError -> {
                val errorMsg =
                    if (failure.formData?.retMessage.isNullOrEmpty()) getString(R.string.SPDC_055) else failure.formData?.retMessage

                CustomDialog.newInstance({
                    messageText = errorMsg
                    positiveText = getString(R.string.BLCA_024)
                }).show(supportFragmentManager, "")

                true
            }
            else -> false
        }
    }
}
