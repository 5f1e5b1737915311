/*
 * Routes from the pay-bill dashboard. The three open methods require a PayBillDashboardActivity
 * and take the card list and chosen card, both nullable, while the single builder returns an
 * Intent from any Context.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import com.zenrifen.paybill.ui.PayBillDashboardActivity

interface PayBillNavigator {
    fun openPayment(
        activity: PayBillDashboardActivity, cards: ArrayList<CardInfo2>?, cardDisplay: CardInfo2?
    )

    fun openPaymentDetail(
        activity: PayBillDashboardActivity, cards: ArrayList<CardInfo2>?, cardDisplay: CardInfo2?
    )

    /**
     * Only member taking a plain Context; cardDisplay defaults to null and fromShortcut to false.
     */
    fun buildPaymentIntent(
        context: Context,
        cards: ArrayList<CardInfo2>?,
        cardDisplay: CardInfo2? = null,
        fromShortcut: Boolean? = false
    ): Intent

    /**
     * Also needs the dashboard activity as host, so it cannot be called from other screens.
     */
    fun openPaymentReceipt(
        activity: PayBillDashboardActivity, cards: ArrayList<CardInfo2>?, cardDisplay: CardInfo2?
    )
}
