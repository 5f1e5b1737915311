// Stand-in for Google's Tap and Pay issuer API (play-services-tapandpay is a private SDK that no
// registry serves): the members this app calls. No Google Wallet exists on the device this runs on,
// so every wallet call fails as it does on a phone without one, with status 15002
// (TAP_AND_PAY_NO_ACTIVE_WALLET), and the screens that would come from the wallet do not open.
package com.google.android.gms.tapandpay

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TapAndPay {
    const val TAP_AND_PAY_NO_ACTIVE_WALLET = 15002

    @JvmStatic
    fun getClient(context: Context): TapAndPayClient = TapAndPayClient(context.applicationContext)
}

class TapAndPayClient internal constructor(val context: Context) {

    val activeWalletId: Task<String> get() = noWallet()

    val stableHardwareId: Task<String> get() = noWallet()

    fun listTokens(): Task<List<TokenInfo>> = noWallet()

    /** Would open the wallet's own screen to make a wallet; there is no wallet app to open. */
    fun createWallet(activity: Activity, requestCode: Int) {}

    /** Would open the wallet's own screen to add the card; there is no wallet app to open. */
    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {}

    private fun <T> noWallet(): Task<T> =
        Tasks.forException(ApiException(Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET, "No active wallet")))
}

class TokenInfo(val issuerTokenId: String, val fpanLastFour: String, val tokenState: Int)
