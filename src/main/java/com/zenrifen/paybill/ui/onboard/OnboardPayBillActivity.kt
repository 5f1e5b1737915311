/*
 * Decides whether the user can go straight to the pay bill dashboard or must first pass through a
 * settings screen. onCreate reads the card list and the selected card from intent extras, then
 * checks the PIN login preference. When PIN login is off, it opens the settings screen for a
 * result, and onActivityResult resumes the flow. When PIN login is on, it moves on straight away.
 * Both paths end in proceedToDashboard, which forwards the pay bill cards and closes this screen.
 */
package com.zenrifen.paybill.ui.onboard

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.detail.DetailFrameBinding
import app.card.CardInfo2
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import app.store.AppPreferences
import com.zenrifen.app.R
import com.zenrifen.paybill.base.PayBillBaseActivity
import com.zenrifen.paybill.ui.PayBillDashboardActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardPayBillActivity : PayBillBaseActivity<ViewBinding>() {
    // Lazily injected dependencies
    val prefs: AppPreferences by inject()
    private val authNavigator: CardIntentBuilder by inject()
    private val shareNavigator: ShareNavigator by inject()
    private val viewModel: OnboardViewModel by viewModel()

    companion object {
        const val UNSET_VALUE = 0

        // Opens the pay bill dashboard with the cards flagged for pay bill, then closes this screen
        @JvmStatic
        fun proceedToDashboard(activity: OnboardPayBillActivity) {
            val cards = activity.cardList
            if (cards != null) {
                // The comparison `== true` treats a null flag as not allowed. For cards flagged
                // true, null and false, only the first is sent. The list is copied into an
                // ArrayList because the parcelable-list extra needs one.
                val dashboardCards = ArrayList(cards.filter { it.isPayBillAllowed == true })
                val intent = Intent(activity, PayBillDashboardActivity::class.java)
                intent.putParcelableArrayListExtra("extra_cards_list", dashboardCards)
                intent.putExtra("extra_selected_card", activity.selectedCard)
                intent.putExtra("extra_is_decline_terms_condition", false)
                activity.startActivity(intent)
            }
            // This runs even when cardList is null, so the screen then closes without opening the
            // dashboard.
            activity.finish()
        }
    }

    /**
     * Filled from the "EXTRA_CARD_LIST" extra in onCreate; it stays null when that extra is
     * absent.
     */
    var cardList: ArrayList<CardInfo2>? = null

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_onboard_pay_bill, null, false)
            ?: throw NullPointerException("rootView")
        // The cast assumes the inflated layout's root is a ConstraintLayout; any other root type
        // throws here.
        return DetailFrameBinding(view as ConstraintLayout)
    }

    override fun observeViewModel() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK closes the screen, whatever the request code. An OK
        // result with no selected card leaves it open.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1200 -> {
                    if (selectedCard != null) {
                        proceedToDashboard(this@OnboardPayBillActivity)
                    }
                }
            }

        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            cardList = it.getParcelableArrayListExtra("EXTRA_CARD_LIST")
            selectedCard = it.extras?.get("EXTRA_CARD_LIST_SELECTED") as CardInfo2?

            val isFromShortcut = it.getBooleanExtra("EXTRA_FROM_SHORTCUT", false)
        }

        // If PIN login is on but no card was passed in, neither branch runs and the screen stays
        // open.
        if (prefs.isLoginByPin.not()) {
            val settingIntent = authNavigator.buildSettingsIntent(
                context = this@OnboardPayBillActivity
            )
            // Request code 1200 must match the branch in onActivityResult that continues to the
            // dashboard.
            startActivityForResult(settingIntent, 1200)
        } else if (selectedCard != null) {
            proceedToDashboard(this@OnboardPayBillActivity)
        }
    }
}
