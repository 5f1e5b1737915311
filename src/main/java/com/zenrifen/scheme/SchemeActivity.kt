/*
 * Turns an incoming URI into navigation. With no data it finishes at once. For a usable host, it
 * reads a results query parameter keyed by the stored pushAccountReceipts value. A
 * "mastercardtokenconnect" host forwards the outcome to OnboardCalvaViaForDeeplinkActivity and
 * saves the host in preferences; any other host restarts SplashActivity.
 */
package com.zenrifen.scheme

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.onboard.OnboardCalvaViaForDeeplinkActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import app.store.AppPreferences

/**
 * Handles deeplink redirects, e.g. from Mastercard token connect.
 */
class SchemeActivity : AppCompatActivity() {

    private val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A null host also passes the next check and reaches the splash branch. A blank host skips
        // finish, so activity_main stays on screen.
        val deeplinkUri = intent?.data ?: return finish()

        // a deeplink with a blank host is ignored
        if (deeplinkUri.host?.isBlank() != true) {
            // The parameter name embeds the stored value: if it is 3, the key read is
            // "results[3]". When that parameter is absent, success ends up null rather than false.
            val status = deeplinkUri.getQueryParameter("results[${prefs.pushAccountReceipts}]")
            // success if the "results" parameter contains "APPROVED"
            val success = status?.contains("APPROVED")

            if (deeplinkUri.host == "mastercardtokenconnect") {
                val pushAccountReceipts = prefs.pushAccountReceipts
                startActivity(
                    Intent(
                        Intent(this, OnboardCalvaViaForDeeplinkActivity::class.java)
                            .also {
                                it.putExtra(
                                    "EXTRA_CONNECT_MERCHANT_RESULT",
                                    success
                                )
                                it.putExtra(
                                    "EXTRA_PUSH_ACCOUNT_RECEIPTS",
                                    pushAccountReceipts
                                )
                            }
                    )
                        .also { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                )
                // The host is saved only on this branch, after the new screen is started.
                prefs.masterCardScheme = deeplinkUri.host
            } else {
                // CLEAR_TASK together with NEW_TASK drops the existing task, so the splash starts
                // from an empty stack.
                startActivity(
                    Intent(Intent(this, SplashActivity::class.java))
                        .also { intent ->
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                )
            }

            finish()
        }
    }
}
