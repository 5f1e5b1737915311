/*
 * Builds intents to the pay-bill screens for two navigation interfaces, attaching the card list
 * and the selected card as extras. The three open methods start the target activity directly from
 * the dashboard activity. buildPaymentIntent only returns an intent for the caller to launch. The
 * extra keys differ from method to method, so each target screen must read the key used here.
 */
package paybill.navigation

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import com.zenrifen.paybill.ui.PayBillDashboardActivity
import com.zenrifen.paybill.ui.account.PayBillAccountActivity
import com.zenrifen.paybill.ui.onboard.OnboardPayBillActivity
import com.zenrifen.paybill.ui.qrcode.PayBillQRActivity
import com.zenrifen.paybill.ui.scanpay.ScanAndPayActivity
import com.zenrifen.core.router.PayBillRouter

class PayBillNavigator : app.navigation2.PayBillNavigator, PayBillRouter {
    override fun openPayment(
            activity: PayBillDashboardActivity, cards: java.util.ArrayList<CardInfo2>?, cardDisplay: CardInfo2?
    ) {
        val intent = Intent(
                activity, PayBillAccountActivity::class.java
        )
        intent.putParcelableArrayListExtra("extra_cards_list", cards)
        intent.putExtra("extra_selected_card", cardDisplay)
        activity.startActivity(intent)
    }

    override fun openPaymentDetail(
            activity: PayBillDashboardActivity, cards: java.util.ArrayList<CardInfo2>?, cardDisplay: CardInfo2?
    ) {
        val intent = Intent(
                activity, PayBillQRActivity::class.java
        )
        intent.putParcelableArrayListExtra("extra_cards_list", cards)
        intent.putExtra("extra_selected_card", cardDisplay)
        activity.startActivity(intent)
    }

    override fun openPaymentReceipt(
            activity: PayBillDashboardActivity, cards: java.util.ArrayList<CardInfo2>?, cardDisplay: CardInfo2?
    ) {
        val intent = Intent(
                activity, ScanAndPayActivity::class.java
        )
        intent.putParcelableArrayListExtra("extra_cards_list", cards)
        // This method stores the selected card under a different key from the one used by
        // openPayment and openPaymentDetail.
        intent.putExtra(
                "EXTRA_SELECTED_CARD_DISPLAY", cardDisplay
        )
        activity.startActivity(intent)
    }

    override fun buildPaymentIntent(
            context: Context, cards: java.util.ArrayList<CardInfo2>?, cardDisplay: CardInfo2?, fromShortcut: Boolean?
    ): Intent {
        val intent = Intent(
                context, OnboardPayBillActivity::class.java
        )
        // The list key here differs from the extra_cards_list key used by the three open methods.
        intent.putParcelableArrayListExtra("EXTRA_CARD_LIST", cards)
        // The selected-card extra is added only when cardDisplay is non-null. The other methods
        // put it unconditionally.
        cardDisplay?.let {
            intent.putExtra(
                    "EXTRA_CARD_LIST_SELECTED", it
            )
        }
        intent.putExtra("EXTRA_FROM_SHORTCUT", fromShortcut)
        return intent
    }
}
