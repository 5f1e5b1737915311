/*
 * Decides where point transfer starts, using the selected card and card list passed in the launch
 * intent. If PIN login is not set, the login router's intent runs first as request 1200.
 * Otherwise, or once that returns OK, a selected card goes straight to
 * PointTransferCardListActivity and no selection opens the card selector as request 1401. A result
 * that is not OK from either request closes this screen. A connectivity receiver is active only
 * between onResume and onPause.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import app.store.AppPreferences

class OnBoardPointTransferActivity : BaseActivity() {

    val prefs: AppPreferences by inject()
    private val loginRouter: CardIntentBuilder by inject()
    val dashboardRouter: ShareNavigator by inject()

    private var selectedCard: CardInfo? = null
    private var cardList: ArrayList<CardInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.selectedCard = this.intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        this.cardList = this.intent.getParcelableArrayListExtra("EXTRA_CARD_LIST")

        // Until the PIN preference is set, card routing waits for request 1200 to return in
        // onActivityResult.
        if (!prefs.isLoginByPin) {
            val intent = loginRouter.buildSettingsIntent(this)
            // 1200: login / PIN screen
            startActivityForResult(intent, 1200)
        } else {
            if (selectedCard != null) {
                navigateToCardList()
            } else {
                openCardSelector()
            }
        }
    }

    fun openCardSelector() {
        // When no card list was passed, nothing is launched and this activity stays open and
        // empty.
        cardList?.let { cards ->
            // 1401: card selection screen
            dashboardRouter.openShare(
                this,
                1401,
                getString(R.string.PTR_001),
                cards
            )
        }
    }

    fun navigateToCardList() {
        // Both values are required; if either is null it returns without finishing, so this screen
        // remains.
        val card = selectedCard ?: return
        val cards = cardList ?: return

        val intent = Intent(this, PointTransferCardListActivity::class.java)
        intent.putParcelableArrayListExtra("extra_cards_list", cards)
        intent.putExtra("extra_selected_card", card)
        startActivity(intent)
        // Finishing here removes this screen from the back stack, so Back from the card list skips
        // it.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result from the login or selector screen ends the flow instead of showing an
        // empty screen.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }

        when (requestCode) {
            1401 -> {
                // With no extras, selectedCard keeps its old value, which may be null, and
                // navigateToCardList then returns early.
                data?.extras?.let {
                    selectedCard = it.getParcelable("EXTRA_CARD_LIST_SELECTED")
                }
                navigateToCardList()
            }
            1200 -> {
                if (selectedCard != null) {
                    navigateToCardList()
                } else {
                    openCardSelector()
                }
            }
        }
    }

    /**
     * The lazy delegate makes onResume and onPause use the same receiver instance, which
     * unregistering requires.
     */
    private val wifiConnectedReceiver by lazy { WifiConnectedReceiver(this) }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(wifiConnectedReceiver, filter)
    }
}
