/*
 * Starts a top-up flow behind an optional login step and a card choice. onCreate reads the card
 * list and any preselected card from the launching intent. It then either starts the login screen
 * for a result or moves on at once, and onActivityResult picks the same path back up. Once both a
 * card and the list are set, navigateToTopUp hands them to TopUpActivity and closes this screen.
 */
package com.zenrifen.topup.ui

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import app.store.AppPreferences

class OnBoardTopUpActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val prefs: AppPreferences by inject()
    private val loginRouter: CardIntentBuilder by inject()
    val dashboardRouter: ShareNavigator by inject()

    /**
     * Created on first use in onResume. The same instance must reach unregisterReceiver in
     * onPause.
     */
    private val wifiReceiver by lazy { WifiConnectedReceiver(this) }

    var selectedCard: CardInfo2? = null
    var cardList: ArrayList<CardInfo2>? = null


    /**
     * Does nothing unless both selectedCard and cardList are set, so in that case this screen
     * stays open.
     */
    fun navigateToTopUp() {
        val nonNullCard = selectedCard ?: return
        val nonNullList = cardList ?: return

        Intent(this, TopUpActivity::class.java).apply {
            putParcelableArrayListExtra("EXTRA_CARD_LIST", nonNullList)
            putExtra("EXTRA_CARD_LIST_SELECTED", nonNullCard)
        }.also {
            startActivity(it)
            // Finishing removes this screen from the back stack, so pressing back in TopUpActivity
            // does not return here.
            finish()
        }
    }

    fun openCardSelection() {
        // With a null card list, no selection screen is opened and nothing else happens.
        cardList?.let { list ->
            val title = getString(R.string.PTR_001)
            dashboardRouter.openShare(
                activity = this,
                requestCode = 1401,
                uri = title,
                shareList = list,
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed result, from either login or card selection, ends the whole flow.
        if (resultCode != RESULT_OK) {
            finish()
            return
        }

        when (requestCode) {
            1200 -> {
                // After a successful login, this repeats the choice made in onCreate: go straight
                // to top-up if a card was preselected, or ask for one.
                selectedCard?.let { navigateToTopUp() } ?: openCardSelection()
            }

            1401 -> {
                // The chosen card comes back under the same extra key the incoming intent uses. If
                // there are no extras, the earlier selectedCard value stays.
                data?.extras?.let { bundle ->
                    selectedCard =
                        bundle.getParcelable("EXTRA_CARD_LIST_SELECTED")
                }
                navigateToTopUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectedCard = intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        cardList = intent.getParcelableArrayListExtra("EXTRA_CARD_LIST")

        // Request code 1200 identifies the login result in onActivityResult.
        if (!prefs.isLoginByPin) {
            val pinIntent = loginRouter.createLoginIntent(this)
            startActivityForResult(pinIntent, 1200)
        } else {
            selectedCard?.let { navigateToTopUp() } ?: openCardSelection()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the connectivity receiver is active only
        // while this screen is in the foreground.
        unregisterReceiver(wifiReceiver)
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(
            wifiReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
        )
    }
}
