/*
 * Starts the cash withdrawal screen with a chosen card and the full card list, from either a
 * Context or an Activity. Both methods put the same two extras under the same keys, so the
 * withdrawal screen reads one format whichever path opened it.
 */
package itemlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.ItemListNavigator
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.core.router.CashWithdrawRouter

/** Opens cash withdrawal for the chosen card. */
class ItemListNavigatorImpl : ItemListNavigator, CashWithdrawRouter {
    override fun openWithList(context: Context, cardInfo: CardInfo2, notificationItemList: ArrayList<CardInfo2>) {
        context.startActivity(
            Intent(context, NewCashWithdrawalActivity::class.java)
                .putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
                .putParcelableArrayListExtra("EXTRA_CARD_LIST", notificationItemList)
        )
    }

    /**
     * selectedCard may be null; the extra is then present but holds null.
     */
    override fun navigate(activity: Activity, cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2?) {
        activity.startActivity(
            Intent(activity, NewCashWithdrawalActivity::class.java)
                .putExtra("EXTRA_CARD_LIST_SELECTED", selectedCard)
                .putParcelableArrayListExtra("EXTRA_CARD_LIST", cardList)
        )
    }
}
