// Stand-in for Google's Tap and Pay issuer API (play-services-tapandpay is a private SDK that no
// registry serves): the members this app calls, answering as a phone's Google Wallet does. The phone
// has no wallet until createWallet makes one: until then the wallet's calls fail with status 15002
// (TAP_AND_PAY_NO_ACTIVE_WALLET). pushTokenize adds the card to the wallet as a token. The wallet's
// own screens are not drawn: each hands its result (RESULT_OK) back to the calling activity under
// the caller's request code, as Android hands back another app's result.
package com.google.android.gms.tapandpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.WeakHashMap

object TapAndPay {
    const val TAP_AND_PAY_NO_ACTIVE_WALLET = 15002

    @JvmStatic
    fun getClient(context: Context): TapAndPayClient = TapAndPayClient(context.applicationContext)
}

/** The phone's wallet: its id once made, the phone's stable id, the cards added to it. */
private class Wallet {
    var id: String? = null
    val hardwareId = UUID.randomUUID().toString()
    val tokens = mutableListOf<TokenInfo>()
}

/** One wallet for each phone (each application instance). */
private val wallets = WeakHashMap<Context, Wallet>()

class TapAndPayClient internal constructor(val context: Context) {
    private val wallet: Wallet get() = synchronized(wallets) { wallets.getOrPut(context) { Wallet() } }

    val activeWalletId: Task<String> get() = wallet.id?.let { Tasks.forResult(it) } ?: noWallet()

    val stableHardwareId: Task<String> get() = Tasks.forResult(wallet.hardwareId)

    fun listTokens(): Task<List<TokenInfo>> = if (wallet.id == null) noWallet() else Tasks.forResult(wallet.tokens.toList())

    /** The wallet's set-up screen: the wallet is made with an id of its own. */
    fun createWallet(activity: Activity, requestCode: Int) {
        if (wallet.id == null) wallet.id = UUID.randomUUID().toString()
        answer(activity, requestCode, Intent())
    }

    /** The wallet's add-card screen: the card the issuer's opaque payment card names becomes an active token, whose id goes back. */
    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {
        val token = TokenInfo(UUID.randomUUID().toString(), request.lastDigits.orEmpty(), 5) // 5: TOKEN_STATE_ACTIVE
        wallet.tokens += token
        answer(activity, requestCode, Intent().putExtra("extra_issuer_token_id", token.issuerTokenId))
    }

    /** The wallet's screen finishing with RESULT_OK: Android delivers it to the caller (Activity.dispatchActivityResult). */
    private fun answer(activity: Activity, requestCode: Int, data: Intent) {
        Handler(Looper.getMainLooper()).post {
            Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Intent::class.java, String::class.java)
                .apply { isAccessible = true }
                .invoke(activity, null, requestCode, Activity.RESULT_OK, data, "tapandpay")
        }
    }

    private fun <T> noWallet(): Task<T> =
        Tasks.forException(ApiException(Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET, "No active wallet")))
}

class TokenInfo(val issuerTokenId: String, val fpanLastFour: String, val tokenState: Int)
