package app.navigation2

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import com.zenrifen.paybill.ui.PayBillDashboardActivity

/**
 * The open* members take PayBillDashboardActivity, so only that screen can call them.
 */
interface PayBillNavigator {
    fun openPayment(
        activity: PayBillDashboardActivity, item: ArrayList<String>, cardInfo: CardInfo2
    )

    fun openPaymentDetail(
        activity: PayBillDashboardActivity, list: ArrayList<String>, item: CardInfo2
    )

    /**
     * Only member taking a plain Context; cardInfo defaults to null and isFlag to false.
     */
    fun buildPaymentIntent(
        context: Context,
        item: ArrayList<CardInfo2>,
        cardInfo: CardInfo2? = null,
        isFlag: Boolean? = false
    ): Intent

    fun openPaymentReceipt(
        activity: PayBillDashboardActivity, item: ArrayList<String>, cardInfo: CardInfo2
    )
}
