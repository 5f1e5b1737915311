/*
 * Gives internal QR pay card-info activities the same setup as the general QR pay base. It binds
 * DI to QrPayModule, registers a connectivity-change receiver on each resume and unregisters it on
 * each pause. It turns server errors into a dialog, and callers get false from handleErrors for
 * any failure they must handle themselves.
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

internal abstract class BaseQrPayCardInfoActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer get() = QrPayModule

    /**
     * Created once on first use, so the same instance is both registered and unregistered.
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
     * For a server error, retMessage is shown, or SPDC_055 when it is null or empty; the true
     * result tells callers the error is handled.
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
