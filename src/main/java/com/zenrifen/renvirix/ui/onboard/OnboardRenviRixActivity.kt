/*
 * Starts the redemption flow. It keeps only the incoming cards that are redeemable, active and
 * unlocked, and it makes sure PIN login is set up. It then passes those cards and a selected card
 * to PointRedeemOverallActivity and finishes. If PIN login is already on, it goes straight ahead;
 * otherwise it starts PIN setup and goes on only when that returns RESULT_OK. A connectivity
 * receiver is registered only while the activity is resumed.
 */
package com.zenrifen.renvirix.ui.onboard

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import app.card.CardInfo2 as CardInfo
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import app.store.AppPreferences
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.renvirix.ui.overall.PointRedeemOverallActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

class OnboardRenviRixActivity : BaseActivity() {

    private val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get<AppPreferences>() }
    private val loginNavigator: CardIntentBuilder by lazy(LazyThreadSafetyMode.NONE) { get<CardIntentBuilder>() }
    private val shareNavigator: ShareNavigator by lazy(LazyThreadSafetyMode.NONE) { get<ShareNavigator>() }

    private var cards: ArrayList<CardInfo>? = null
    private var selectedCard: CardInfo? = null
    private val wifiReceiver by lazy { WifiConnectedReceiver(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // The checks use strict equality, so a card whose flag is null is filtered out.
            cards = it.getParcelableArrayListExtra<CardInfo>("EXTRA_CARD_LIST")
                ?.filter { c -> c.isRedeemable == true && c.isActive == true && c.isLocked == false }
                ?.let { l -> ArrayList(l) }
            selectedCard = it.extras?.get("EXTRA_CARD_LIST_SELECTED") as CardInfo?
        }

        if (prefs.isLoginByPin) {
            openOverallScreen()
        }
        else {
            // Request code 1200 marks PIN setup, and onActivityResult uses it to resume the flow.
            startActivityForResult(
                loginNavigator.buildPinSetupIntent(this),
                1200)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, for any request, closes this activity without opening the
        // overall screen.
        if (resultCode != RESULT_OK) {
            finish()
        }
        else {
            when (requestCode) {
                1200 -> openOverallScreen()
                1201 -> {
                    // If extras are present, the selected card read from them, which may be null,
                    // replaces the current one.
                    data?.extras?.run {
                        selectedCard = getParcelable("EXTRA_CARD_LIST_SELECTED")
                    }

                    openOverallScreen()
                }
            }
        }
    }

    private fun openOverallScreen() {
        // An empty filtered list leaves nothing to redeem, so the activity simply closes.
        if (cards?.isEmpty() == true) {
            finish()
        }
        else {
            cards?.let {
                startActivity(Intent(this, PointRedeemOverallActivity::class.java).apply {
                    putParcelableArrayListExtra("EXTRA_CARDS_LIST", it)
                    // Falls back to the first remaining card when no selection is set.
                    putExtra("EXTRA_SELECTED_CARD", selectedCard ?: it.first())
                })
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the receiver is registered only between resume and pause.
        registerReceiver(wifiReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiReceiver)
    }
}
